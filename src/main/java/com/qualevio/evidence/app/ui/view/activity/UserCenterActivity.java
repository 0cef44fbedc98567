/*
 * Profile screen. initViews looks up the views and wires the rows whose targets never change:
 * password, nickname and bind phone. showUserDetails then fills name, phone and email and shows a
 * verification status. It also wires the email and real-name rows from that data, so those taps
 * act on the values from the latest call. The phone bind button appears only when no phone is set,
 * and the email row opens binding only when no email is set.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.view.contract.UserDetailView;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.ui.presenter.UserCenterPresenter;

@Route(path = "/me/UserCenterActivity")
public class UserCenterActivity extends BaseCommonActivity<UserDetailView, UserCenterPresenter>
        implements UserDetailView  {
    private LinearLayout emailLayout;
    private Button bindPhoneButton;
    private TextView emailView;
    private TextView realNameView;
    private TextView nameView;
    private TextView phoneView;
    private LinearLayout realNameLayout;

    /**
     * Uses fields found in initViews, so it must run after that; each call replaces the email and
     * real-name listeners.
     */
    @Override
    public void showUserDetails(UserInfo.UserDetailsInfo userDetailsInfo) {
            nameView.setText(userDetailsInfo.getUser_name());

            // With no phone, the bind button is shown and the phone text is left as laid out.
            if (StringUtils.isEmpty(userDetailsInfo.getPhone())){
                bindPhoneButton.setVisibility(View.VISIBLE);
            }else {
                bindPhoneButton.setVisibility(View.GONE);
                phoneView.setText(userDetailsInfo.getPhone());
            }

            // With no email the row is enabled, shows a next arrow and opens email binding; with
            // an email the row is disabled and the arrow removed, so taps no longer fire its
            // listener.
            if (StringUtils.isEmpty(userDetailsInfo.getEmail())){
                emailView.setText(getString(R.string.none_bind_email));
                emailLayout.setOnClickListener(v ->{ navigate("/me/BindEmailActivity");});
                emailLayout.setEnabled(true);
                emailView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_next, 0);
            }else {
                emailView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                emailLayout.setEnabled(false);
                emailView.setText(userDetailsInfo.getEmail());
            }


            // Flag 0 shows failure, 1 success, 2 in progress and 3 not verified; any other value
            // leaves the text as it was.
            if (0L == userDetailsInfo.getReal_name_flag()){
                realNameView.setText(getResources().getString(R.string.verification_fail));
            }else if ( 2L == userDetailsInfo.getReal_name_flag()){
                realNameView.setText(getResources().getString(R.string.verification_progress));
            }else if ( 3L == userDetailsInfo.getReal_name_flag()){
                realNameView.setText(getResources().getString(R.string.no_verification));
            }else if ( 1L == userDetailsInfo.getReal_name_flag()){
                realNameView.setText(getResources().getString(R.string.verification_success));
            }
            // Flag 1 opens a show screen picked by type, 0 or 1, and other types go nowhere. Any
            // other flag opens a real-name screen by type, with other types going to the main
            // real-name screen. For example, flag 2 with type 1 opens
            // AuthenticationRealNameActivity.
            realNameLayout.setOnClickListener(v -> {
                if (1L == userDetailsInfo.getReal_name_flag()){
                    if (0L == userDetailsInfo.getType()) {
                        navigate("/me/AuthenticationCommpayInfoShowActivity");
                    }else if (1L == userDetailsInfo.getType()){
                        navigate("/me/AuthenticationUserInfoShowActivity");
                    }
                }else {
                    if (0L == userDetailsInfo.getType()) {
                        navigate("/me/AuthenticationNoRealNameActivity");
                    } else if (1L == userDetailsInfo.getType()) {
                        navigate("/me/AuthenticationRealNameActivity");
                    } else {
                        navigate("/me/AuthenticationRealNameMainActivity");
                    }
                }

            });

        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
    }

    /**
     * Only looks up views and wires fixed targets; data arrives later through showUserDetails.
     */
    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.title_user_center);
        realNameLayout = findViewById(R.id.layout_real_name);
        realNameView = findViewById(R.id.real_name);
        nameView = findViewById(R.id.text_user_name);
        phoneView = findViewById(R.id.text_user_phone);
        emailView = findViewById(R.id.real_email);
        emailLayout = findViewById(R.id.layout_bound_email);
        bindPhoneButton = findViewById(R.id.button_unbound_phone);

        findViewById(R.id.layout_set_password).setOnClickListener((v)->{
            navigate("/login/SetPasswordActivity");
        });

        findViewById(R.id.layout_user_name).setOnClickListener(v -> navigate("/me/RestNickNameActivity"));
        bindPhoneButton.setOnClickListener((v)->{
            navigate("/me/BindPhoneActivity");
        });

    }

    /**
     * Dismisses the shared loading indicator.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }
}
