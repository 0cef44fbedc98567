/*
 * Runs the company real-name form. On creation it loads the user's existing record. uploadFile
 * posts a picked image as a multipart part, and submitCompanyAuth checks the form and sends a
 * CompanyPersonRequest. orgInfo and the three image ids are state shared between these steps:
 * submit reads them to tell a first submission from an edit. Each request's subscription is added
 * to the presenter's subscriptions.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.CompanyPersonRequest;
import com.qualevio.evidence.app.view.contract.GroupView;
import com.qualevio.evidence.app.view.contract.RealOrgInfoView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提交企业信息
 */
public class AuthenticationRealNameCommpayPresenter
        extends BaseCommonPersenter<RealOrgInfoView> implements GroupView {

    /**
     * Existing record. When it is non-null, submitCompanyAuth treats the call as an edit: it skips
     * the image checks and sends -1 for any image id still at 0.
     */
    RealOrgInfo orgInfo;
    /**
     * Uploaded image ids for the id front, id back and licence. Zero means none recorded: it
     * blocks a first submission and becomes -1 on an edit.
     */
    long frontImageId = 0L;
    long backImageId = 0L;
    long licenseImageId = 0L;

    @Override
    protected void onCreate() {

        super.onCreate();

        loadCompanyAuthInfo();
    }

    /**
     * Returns silently when no user is stored. Unlike uploadFile, this method shows no loading
     * indicator before sending.
     */
    public void loadCompanyAuthInfo() {

        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        this.subscriptions.add(this.model.getRealInfo(userInfo.getApi_token())
                .subscribe(this.wrapCallback(new RealNameCompanyInfoSubscriber(this))));
    }

    /**
     * Sends the file at fileLocalPath as a multipart part named upfile, under its own file name.
     * The user check comes before showLoading, so a logged-out call leaves the screen unchanged.
     */
    public void uploadFile(String fileLocalPath, final int operationType) {

        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            return;
        }

        this.getView().showLoading();
        File file = new File(fileLocalPath);
        // OkHttp reads the file only when it writes the request, so a bad path fails during the
        // upload, not here.
        RequestBody apkBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "upfile", file.getName(), apkBody);

        this.subscriptions.add(this.model.uploadFile(userInfo.getApi_token(), filePart)
                .subscribe(this.wrapCallback(new RealNameCompanyAttachSubscriber(this, operationType))));
    }

    /**
     * 提交个人/企业KYC认证
     */
    public void submitCompanyAuth() {

        // The checks run in a fixed order and stop at the first failure, showing one toast.
        // Company name, licence number, type, start date and image come first, then the assisting
        // person's name, phone, id number, id type, start date and both images.
        if (StringUtils.isEmpty(this.getView().getOrganizationName())) {
            // 名称为空
            ToastUtils.getInstance().show(R.string.string_login_organize_name);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getLicenseNo())) {
            // 营业执照号为空
            ToastUtils.getInstance().show(R.string.string_login_identity_card_number);
            return;
        }

        // A negative value means no licence type was chosen; 0 and above pass.
        if (this.getView().getLicenseType() < 0) {
            // 营业执照类型为空
            ToastUtils.getInstance().show(R.string.string_login_organize_type);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getLicenseExpireStart())) {
            // 营业执照有效期始日为空
            ToastUtils.getInstance().show(R.string.string_login_legal_person);
            return;
        }

        // This check applies only to a first submission. Once orgInfo is loaded, the existing
        // licence image may stand.
        if (orgInfo == null && licenseImageId == 0) {
            // 营业执照扫描件为空
            ToastUtils.getInstance().show(R.string.string_login_upload_scanner);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getName())) {
            // 协办人姓名为空
            ToastUtils.getInstance().show(R.string.string_login_user_name);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getPhone())) {
            // 协办人手机号为空
            ToastUtils.getInstance().show(R.string.string_login_confirm_phone);
            return;
        }

        // Emptiness is tested before format, so a blank phone gets its own toast. The format is
        // judged by MoneyUtils.isValidPhone.
        if (!MoneyUtils.isValidPhone(this.getView().getPhone())) {
            // 协办人手机号格式错误
            ToastUtils.getInstance().show(R.string.string_login_invalid_captcha);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getIdNo())) {
            // 身份证号为空
            ToastUtils.getInstance().show(R.string.string_login_identity_card_number);
            return;
        }

        if (this.getView().getIdType() < 0) {
            // 协办人证件类型为空
            ToastUtils.getInstance().show(R.string.str_id_card);
            return;
        }

        if (StringUtils.isEmpty(this.getView().getIdExpireStart())) {
            // 协办人证件有效期始日为空
            ToastUtils.getInstance().show(R.string.string_login_start_date);
            return;
        }

        if (orgInfo == null && frontImageId == 0L) {
            // 协办人证件正面照
            ToastUtils.getInstance().show(R.string.string_login_positive);
            return;
        }

        if (orgInfo == null && backImageId == 0L) {
            // 协办人证件反面照
            ToastUtils.getInstance().show(R.string.string_login_reverse);
            return;
        }

        // Login is checked only after the form passes. A missing user ends the call with no toast
        // and no loading indicator.
        final UserInfo userInfo = UserManager.getInstance().getUser();

        if (userInfo == null) {
            // 用户尚未登录
            return;
        }

        // The view getters are called again below rather than cached from the checks, so the
        // request carries the view's values at this moment.
        this.getView().showLoading();
        CompanyPersonRequest request = new CompanyPersonRequest();
        request.setReal_name(this.getView().getName());
        request.setId_type(this.getView().getIdType());
        request.setId_no(this.getView().getIdNo());

        // The expiry is the start and end joined by ~. With no end, the literal ~长期 suffix is
        // appended. For example, start S and end E give S~E, while start S with an empty end gives
        // S~长期.
        String idExpire = this.getView().getIdExpireStart();
        if (!StringUtils.isEmpty(this.getView().getIdExpireEnd())) {
            idExpire += "~" + this.getView().getIdExpireEnd();
        } else {
            idExpire += "~长期";
        }
        request.setId_expire(idExpire);
        // On an edit, an id still at 0 becomes -1 and a freshly uploaded id is sent as is. On a
        // first submission, the checks above ensure the id is non-zero.
        if (orgInfo != null && backImageId == 0) {
            // 修改且未修改照片
            request.setId_back_id(-1L);
        } else {
            request.setId_back_id(this.backImageId);
        }

        if (orgInfo != null && frontImageId == 0) {
            // 修改且未修改照片
            request.setId_front_id(-1L);
        } else {
            request.setId_front_id(this.frontImageId);
        }

        request.setOrganization_name(this.getView().getOrganizationName());
        request.setPhone(this.getView().getPhone());
        request.setLicense_type(this.getView().getLicenseType());
        request.setLicense_no(this.getView().getLicenseNo());

        // The licence expiry uses the same S~E or S~长期 format as the id expiry.
        String expireDate = this.getView().getLicenseExpireStart();

        if (!StringUtils.isEmpty(this.getView().getLicenseExpireEnd())) {
            expireDate += "~" + this.getView().getLicenseExpireEnd();
        } else {
            expireDate += "~长期";
        }
        request.setLicense_expire(expireDate);

        // Same rule as the id images: 0 on an edit becomes -1.
        if (orgInfo != null && licenseImageId == 0) {
            // 修改且未修改照片
            request.setLicense_image_id(-1L);
        } else {
            request.setLicense_image_id(licenseImageId);
        }

        this.subscriptions.add(this.model.submitCompanyPerson(userInfo.getApi_token(), request)
                .subscribe(this.wrapCallback(new RealNameCompanySubmitSubscriber(this))));
    }
}
