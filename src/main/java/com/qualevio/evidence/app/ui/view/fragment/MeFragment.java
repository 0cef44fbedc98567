/*
 * Profile screen that shows the user's name, authentication status, balance, organization and
 * payment type, and routes to account screens. bindViews draws cached user data from UserManager
 * right away. Each time the fragment is shown again, it asks the presenter to reload the profile.
 * showUserInfo renders a UserDetailsInfo into the views. The fragment also owns a photo-pick
 * dialog whose listener is a MePermissionCallback, and it handles two request codes in
 * onActivityResult.
 */
package com.qualevio.evidence.app.ui.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualevio.common.lib.dialog.TakePhotoDialog;
import com.qualevio.common.lib.util.DialogUtils;
import com.qualevio.common.lib.util.ImageUtils;
import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.view.CircleImageView;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonFragment;
import com.qualevio.evidence.app.view.contract.UserDetailUpdateView;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.ui.presenter.MePresenter;
import com.zhihu.matisse.Matisse;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 我的
 */
public class MeFragment extends BaseCommonFragment<UserDetailUpdateView, MePresenter> implements UserDetailUpdateView {

    /**
     * Created in bindViews; it is left package-private rather than private.
     */
    RxPermissions rxPermissions;
    private TextView nameView;
    private TextView balanceView;
    private TextView organizationView;
    private TextView payTypeView;
    private LinearLayout authLayout;
    private CircleImageView avatarView;
    private TextView authStatusView;
    private TakePhotoDialog takePhotoDialog;

    @Override
    public void hideLoading() {
        activity.dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        hideLeftButton();
        setTitleRes(R.string.nav_me);
        authLayout = root.findViewById(R.id.authentication_status_layout);
        authStatusView = root.findViewById(R.id.authentication_status_view);
        rxPermissions = new RxPermissions(activity);
        // pickListener is a field initializer, so it is already set when the instance is built,
        // before bindViews runs.
        takePhotoDialog = new TakePhotoDialog(activity);
        takePhotoDialog.setPickListener(pickListener);
        nameView = root.findViewById(R.id.name_view);
        balanceView = root.findViewById(R.id.balance_view);
        organizationView = root.findViewById(R.id.organization_view);
        avatarView = root.findViewById(R.id.avatar_view);

        payTypeView = root.findViewById(R.id.pay_type_view);
        /**
         * 用户中心
         */
        root.findViewById(R.id.user_center_view).setOnClickListener(v -> navigate("/me/UserCenterActivity"));

        /**
         * 消费明细
         */
        root.findViewById(R.id.expense_detail_view).setOnClickListener(v -> navigate("/me/ExpenseDetailActivity"));

        root.findViewById(R.id.message_center_view).setOnClickListener(v -> navigate("/me/MessageCenterActivity"));
        /**
         * 关于我们
         */
        root.findViewById(R.id.about_us_view).setOnClickListener(v -> navigate("/me/AboutUsActivity"));

        /**
         * 帮助中心
         */
        root.findViewById(R.id.help_center_view).setOnClickListener(v -> navigate("/me/HelpCenterActivity"));

        /**
         * 运费规则
         */
        root.findViewById(R.id.freight_basis_view).setOnClickListener(v -> navigate("/me/FreightBasisActivity"));
        // 设置
        root.findViewById(R.id.setting_view).setOnClickListener(v -> navigate("/me/SettingActivity"));

        /**
         * 退出登录
         */
        root.findViewById(R.id.logout_view).setOnClickListener(v -> DialogUtils.showDoubleButtonDialog(activity, -1, activity.getString(R.string.logout_tip), activity.getString(R.string.cancel), activity.getString(R.string.determine), new LogoutCallback(this)));
        // The cached user is shown only when both it and its data exist. Otherwise the views keep
        // their layout defaults until fresh data arrives.
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo != null && userInfo.getData() != null) {
            showUserInfo(userInfo.getData());
        }
    }

    @Override
    public void showUserInfo(UserInfo.UserDetailsInfo userInfo) {
        //个人资料
        nameView.setText(userInfo.getUser_name());
        // Flags 0, 2 and 3 take the unauthenticated branch, with 0 shown as not certified, 2 as
        // not passed and 3 as in progress. Every other flag, 1 included, takes the certified
        // branch.
        if (0 == userInfo.getReal_name_flag() || 2L == userInfo.getReal_name_flag() || 3L == userInfo.getReal_name_flag()) {
            authStatusView.setTextColor(activity.getResources().getColor(R.color.colorFF9749));
            authStatusView.setBackgroundResource(R.drawable.background_to_be_authenticated);
            if (0 == userInfo.getReal_name_flag()) {
                authStatusView.setText(activity.getResources().getString(R.string.not_certified));
            } else if (2 == userInfo.getReal_name_flag()) {
                authStatusView.setText(activity.getResources().getString(R.string.certification_not_passed));
            }else{
                authStatusView.setText(activity.getResources().getString(R.string.authentication_in_progress));
            }
            // Routes by account type: type 0 goes to one authentication screen, type 1 to another,
            // and any other type to the main real-name screen.
            authLayout.setOnClickListener(v -> {
                if(0 == userInfo.getType()) {
                    navigate("/me/AuthenticationNoRealNameActivity");
                } else if(1 == userInfo.getType()) {
                    navigate("/me/AuthenticationRealNameActivity");
                } else  {
                    navigate("/me/AuthenticationRealNameMainActivity");
                }
            });
            balanceView.setVisibility(View.GONE);
            payTypeView.setText(activity.getString(R.string.pay_yet));
            organizationView.setVisibility(View.GONE);
        } else {
            authStatusView.setTextColor(activity.getResources().getColor(R.color.certified_text_color));
            authStatusView.setBackgroundResource(R.drawable.background_already_certified);
            authStatusView.setText(activity.getResources().getString(R.string.authentication_status));
            // Only types 0 and 1 lead anywhere. For any other type, tapping does nothing in this
            // branch.
            authLayout.setOnClickListener(v -> {
                if (0 == userInfo.getType()) {
                    navigate("/me/AuthenticationCommpayInfoShowActivity");
                } else if (1 == userInfo.getType()) {
                    navigate("/me/AuthenticationUserInfoShowActivity");
                }
            });
            balanceView.setVisibility(View.VISIBLE);
            // Shows the balance formatted by MoneyUtils.
            balanceView.setText(MoneyUtils.format(userInfo.getBalance()));
            organizationView.setText(userInfo.getOrganization_name());
            organizationView.setVisibility(View.VISIBLE);
            payTypeView.setText(activity.getString(R.string.prepayment_balance));
        }
        // Runs after either branch, so pay_type has the final say. Pay type 2 hides the balance
        // and organization even for a certified user. Any other pay type shows the balance even in
        // the unauthenticated branch, where the organization stays hidden.
        if (userInfo.getPay_type() == 2) {
            balanceView.setVisibility(View.GONE);
            payTypeView.setText(activity.getString(R.string.pay_yet));
            organizationView.setVisibility(View.GONE);
        } else {
            balanceView.setVisibility(View.VISIBLE);
            payTypeView.setText(activity.getString(R.string.prepayment_balance));
        }
    }

    /**
     * Handles results from takePhotoDialog and receives this fragment.
     */
    private TakePhotoDialog.PickListener pickListener = new MePermissionCallback(this);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads the profile every time the fragment becomes visible.
            presenter.loadUserProfile();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 358 with an OK result, the first path in the Matisse selection is read.
        if (requestCode == 358 && resultCode == Activity.RESULT_OK) {
            String imagePath = Matisse.obtainPathResult(data).get(0);
        } else if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            // For request code 119 with an OK result, a null URI ends handling early. Otherwise
            // ImageUtils processes the URI.
            Uri photoUri = data.getData();
            if (photoUri == null) {
                return;
            }
            ImageUtils.handleImageUri(activity, photoUri);
        }
    }
}
