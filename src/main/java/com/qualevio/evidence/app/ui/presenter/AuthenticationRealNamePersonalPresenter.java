/*
 * Runs the personal real-name form. On creation it loads the user's existing record behind a
 * loading indicator. uploadFile posts a picked image as a multipart part, and submitPersonalAuth
 * checks the form and sends a RealPersonRequest. orgInfo and the two image ids are shared between
 * these steps, and submit reads them to tell a first submission from an edit.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.RealPersonRequest;
import com.qualevio.evidence.app.view.contract.RealNamePersonalActions;
import com.qualevio.evidence.app.view.contract.RealOrgDetailView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class AuthenticationRealNamePersonalPresenter
        extends BaseCommonPersenter<RealOrgDetailView> implements RealNamePersonalActions {

    /**
     * Existing record. When it is non-null, submit skips the image checks and sends -1 for an
     * image id still at 0.
     */
    RealOrgInfo orgInfo;
    /**
     * Ids of the uploaded front and back images. Zero means none recorded: it blocks a first
     * submission and becomes -1 on an edit.
     */
    long frontImageId = 0L;
    long backImageId = 0L;

    @Override
    protected void onCreate() {

        super.onCreate();

        loadPersonalAuthInfo();
    }

    /**
     * 获取个人信息
     */
    public void loadPersonalAuthInfo() {

        // The user check comes before showLoading, so with no stored user nothing is shown and
        // nothing is sent.
        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        this.getView().showLoading();
        this.subscriptions.add(this.model.getRealInfo(userInfo.getApi_token())
                .subscribe(this.wrapCallback(new RealNamePersonalInfoSubscriber(this))));
    }

    /**
     * Sends the file as a multipart part named upfile and passes operationType unchanged to
     * RealNamePersonalAttachSubscriber. OkHttp reads the file only when the request is written.
     */
    public void uploadFile(String fileLocalPath, final int operationType) {

        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            return;
        }

        this.getView().showLoading();
        File file = new File(fileLocalPath);
        RequestBody apkBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "upfile", file.getName(), apkBody);

        this.subscriptions.add(this.model.uploadFile(userInfo.getApi_token(), filePart)
                .subscribe(this.wrapCallback(new RealNamePersonalAttachSubscriber(this, operationType))));
    }

    public void submitPersonalAuth() {

        // The checks stop at the first failure with one toast, in this order: name, id number, id
        // type, start date, then the front and back images, which are checked only when orgInfo is
        // null.
        if (StringUtils.isEmpty(this.getView().getName())) {
            // 用户名为空
            ToastUtils.getInstance().show(R.string.string_login_user_name);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getIdNo())) {
            // 身份证号为空
            ToastUtils.getInstance().show(R.string.string_login_identity_card_number);
            return;
        }

        // A negative value means no id type was chosen.
        if (this.getView().getType() < 0) {
            // 证件类型为空
            ToastUtils.getInstance().show(R.string.str_id_card);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getExpireStart())) {
            // 证件有效期始日为空
            ToastUtils.getInstance().show(R.string.string_login_start_date);
            return;
        }

        if (orgInfo == null && frontImageId == 0L) {
            // 证件正面照
            ToastUtils.getInstance().show(R.string.string_login_positive);
            return;
        }

        if (orgInfo == null && backImageId == 0L) {
            // 证件反面照
            ToastUtils.getInstance().show(R.string.string_login_reverse);
            return;
        }

        // Login is checked only after the form passes, and a missing user ends the call silently.
        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        this.getView().showLoading();
        RealPersonRequest request = new RealPersonRequest();
        request.setReal_name(this.getView().getName());
        request.setId_type(this.getView().getType());
        request.setId_no(this.getView().getIdNo());

        // The expiry is start~end, or start~长期 when the end is empty. For example, S and E give
        // S~E.
        String idExpire = this.getView().getExpireStart();
        if (!StringUtils.isEmpty(this.getView().getExpireEnd())) {
            idExpire += "~" + this.getView().getExpireEnd();
        } else {
            idExpire += "~长期";
        }
        request.setId_expire(idExpire);
        // On an edit, an id still at 0 becomes -1. Otherwise the uploaded id is sent, and on a
        // first submission the checks above ensure it is non-zero.
        if (orgInfo != null && backImageId == 0L) {
            // 修改且未修改照片
            request.setId_back_id(-1L);
        } else {
            request.setId_back_id(this.backImageId);
        }

        if (orgInfo != null && frontImageId == 0L) {
            // 修改且未修改照片
            request.setId_front_id(-1L);
        } else {
            request.setId_front_id(this.frontImageId);
        }

        this.subscriptions.add(this.model.submitRealPerson(userInfo.getApi_token(), request)
                .subscribe(this.wrapCallback(new RealNamePersonalSubmitSubscriber(this))));
    }
}
