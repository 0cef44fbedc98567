/*
 * Base for the app's activities. It routes to other screens through ARouter, and most routes carry
 * the sender's simple class name under "fromWhere". It also owns a loading dialog, an EventBus
 * registration and an optional CompositeSubscription. onCreate builds the dialog, pushes the
 * activity onto ActivityStack, reports start to the push agent and registers on EventBus;
 * onDestroy undoes all of these except the push report. Each setContentView call that reaches the
 * two-argument form applies the immersive bar, keeps the view and reads the arguments. An
 * ApiException event with code 20, 21 or 22 sends the user to login.
 */
package com.qualevio.evidence.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.qualevio.common.lib.dialog.LoadingDialog;
import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.util.ActivityStack;
import com.qualevio.common.lib.util.LocaleHelper;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.ui.view.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends RxFragmentActivity {


    /**
     * Created in onCreate and set to null in onDestroy, so the show and dismiss helpers check for
     * null before use.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * The simple class name of the screen that opened this one, read by readFromWhere; it stays
     * null when no such extra was sent.
     */
    protected String fromWhere;

    /**
     * Kept only so onDestroy can pass it to ActivityStack.recycle; set in setContentView(View,
     * LayoutParams).
     */
    protected View contentView;

    /**
     * Never assigned in this class; onDestroy unsubscribes it only when a subclass has set it.
     */
    protected CompositeSubscription subscription;

    /**
     * Passing this activity and requestCode starts the target for a result, which returns to
     * onActivityResult with the same code.
     */
    public void navigateForResult(String routerPath,int requestCode){
        Postcard routeInfo = ARouter.getInstance().build(routerPath);
        routeInfo. withString("fromWhere", getClass ().getSimpleName());
        routeInfo. navigation(this, requestCode);
    }

    public void navigate(String routerPath){
        Postcard routeInfo = ARouter.getInstance().build(routerPath);
        routeInfo. withString("fromWhere", getClass ().getSimpleName());
        // No request code is passed, so no result comes back to this activity.
        routeInfo.navigation();
    }

    public void openWebView(String title,String url){
        // Unlike the other helpers, this route carries no "fromWhere" extra; title and url travel
        // under custTitle and custUrl.
        Postcard routeInfo = ARouter.getInstance().build("/webview/CustomWebViewActivity");
        routeInfo.withString("custTitle", title);
        routeInfo.withString("custUrl", url);
        routeInfo.navigation();
    }


    public void gotoLogin(){
        navigate("/login/LoginActivity");
    }

    public void gotoMain(){
        navigate("/main/MainActivity");
    }

    public void navigateWithBundle(String routerPath, Bundle bundle){
        Postcard routeInfo = ARouter.getInstance().build(routerPath);
        // The bundle entries go in first, so a "fromWhere" key inside the bundle is overwritten by
        // this activity's name.
        routeInfo.with(bundle);
        routeInfo. withString("fromWhere", getClass ().getSimpleName());
        routeInfo.navigation();
    }

    public void navigateWithBundleForResult(String routerPath, Bundle bundle, int reqeustCode){
        Postcard routeInfo = ARouter.getInstance().build(routerPath);
        routeInfo.with(bundle);
        routeInfo. withString("fromWhere", getClass ().getSimpleName());
        routeInfo. navigation(this, reqeustCode);
    }

    /**
     * 打开相机或相册
     */
    public void openImageFetch(int requestCode, String filePath) {
        Postcard routeInfo = ARouter.getInstance().build("/common/ImageFetchActivity");
        // Sends the integer 1 and the file path as extras; the result returns to onActivityResult
        // under requestCode.
        routeInfo. withInt("com.augmentum.ball.common.activity.ImageFetchActivity.ACTION_TYPE", 1);
        routeInfo.withString("IMG_NAME_TAG", filePath);
        routeInfo. navigation(this, requestCode);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The superclass stores the context that LocaleHelper.wrap returns, so every resource
        // lookup of the activity goes through it.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Called to do initial creation of a activity.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy calls isShowing on this dialog without a null check, so it must be created
        // here.
        loadingDialog = new LoadingDialog(this, false, false);
        ActivityStack.getInstance().push(this);
        PushAgent.getInstance(this).onAppStart();
        // This registration is what lets tokenInvalid receive events; onDestroy pairs it with
        // unregister.
        EventBus.getDefault().register(this);


    }


    /**
     * init immersive bar
     */
    protected void initImmersionBar() {
        // Runs on every setContentView(View, LayoutParams) call, giving dark status-bar text and a
        // gray navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.gray_background).init();
    }

    /**
     * Called to do some initializing when activity called setContentView(View).
     *
     */
    public void parseArguments() {

        // A subclass that overrides parseArguments should call super, or fromWhere is never
        // filled.
        readFromWhere();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityStack.recycle(contentView);
        ActivityStack.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        contentView = null;

        // cancel loading dialog
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * @Description parse argument from where
     * @Detail If there exist a extra value key as FROM_WHERE, the extra
     * value will be assigned to fromWhere field.
     */
    protected void readFromWhere() {
        // getExtras returns null when the intent has no extras, so the key check sits inside this
        // guard.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromWhere")) {
                fromWhere = getIntent().getStringExtra("fromWhere");
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The order matters: the view is attached first, then styled, kept and parsed.
        // BaseTitleBarActivity looks up its title views only after this returns.
        super.setContentView(view, params);
        initImmersionBar();
        contentView = view;
        parseArguments();
    }

    /**
     * showProgress and hideProgress forward to this pair; hideLoading and dismissLoading both just
     * dismiss the dialog.
     */
    public void showLoading(){
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoading(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** MvpView's loading contract, for the screens that implement a view: closes the dialog itself. */
    public void hideLoading(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showProgress(){
        showLoading();
    }

    public void hideProgress(){
        dismissLoading();
    }

    public void detachView(){
    }

    @Override
    public void onBackPressed() {
        // Calls finish instead of super, so back closes this activity without first popping
        // fragment back-stack entries.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume here and page pause in onPause, so the analytics calls come in
        // matching pairs.
        MobclickAgent.onResume(this);


    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Runs in each registered activity. Only codes 20, 21 and 22 act, and only while no
     * LoginActivity is on the stack; then the screen finishes, login opens and the stored user is
     * cleared.
     */
    @Subscribe
    public void tokenInvalid(ApiException event) {

        if(20 == event.getCode() || 21 == event.getCode() || 22 == event.getCode()){

            if(!ActivityStack.getInstance().hasActivity(LoginActivity.class)){
                finish();
                gotoLogin();
                //清除user
                UserManager.getInstance().clearUser();
            }
        }

    }


}
