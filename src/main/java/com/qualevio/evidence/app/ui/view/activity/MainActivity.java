/*
 * Hosts three tab fragments (home, evidence management and me) behind radio buttons, checks the
 * app version at start, starts a location client and shows an in-app card message. Checking a tab
 * fires tabCheckListener, which calls switchFragment to add the target fragment if needed, hide
 * the current one and show the target, then sets the status bar font. currentTag names the visible
 * tab. It is saved with the instance state and restored in onCreate before initFragments runs. An
 * incoming intent can also pick a tab through pageIndex, which the next onResume applies. The back
 * key returns to the home tab before it closes the activity.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.message.inapp.InAppMessageManager;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.widget.dialog.UpdateDialog;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.common.base.BaseFragment;
import com.qualevio.evidence.app.view.contract.AppVersionUpdateView;
import com.qualevio.evidence.app.net.response.AppVersionResponse;
import com.qualevio.evidence.app.ui.presenter.MainPresenter;
import com.qualevio.evidence.app.ui.view.fragment.EvidenceManagementFragment;
import com.qualevio.evidence.app.ui.view.fragment.HomeFragment;
import com.qualevio.evidence.app.ui.view.fragment.MeFragment;

import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseCommonActivity<AppVersionUpdateView, MainPresenter> implements AppVersionUpdateView {

    /**
     * The three fragment tags are also the FragmentManager tags used in add, so findFragmentByTag
     * in initFragments only finds restored fragments while both sides use the same strings.
     */
    private static final String FRAGMENT_MAIN_TAG = "MAIN_FRAGMENT_TAG";
    private static final String FRAGMENT_ME_TAG = "ME_FRAGMENT_TAG";
    private static final String FRAGMENT_WALLET_TAG = "WALLET_FRAGMENT_TAG";
    /**
     * Serves both as the saved-state key for currentTag and as the intent extra key read in
     * onNewIntent.
     */
    private static final String CHECK_PAGE_TAG = "CHECK_PAGE_TAG";

    /**
     * Starts as the home tag, is replaced from the saved state in onCreate and is updated by every
     * switchFragment.
     */
    private String currentTag = FRAGMENT_MAIN_TAG;

    public LocationClient locationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    /*--------------fragment------------*/
    private BaseFragment homeFragment;
    private BaseFragment evidenceFragment;
    private BaseFragment meFragment;
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;
    /* --------------tab---------------- */
    public RadioButton mainTab;
    public RadioButton walletTab;
    public RadioButton meTab;

    /**
     * Created in initViews; showUpdate and the download listener both depend on it.
     */
    private UpdateDialog upgradeChecker;
    private RxPermissions permissionRequester;

    //跳转页面index
    private int pageIndex = -1;

    /**
     * 切换fragment
     */
    private synchronized void switchFragment(String tag) {
        BaseFragment targetFragment = null;
        // Maps a tag to its fragment, e.g. WALLET_FRAGMENT_TAG to evidenceFragment.
        switch (tag) {
            case FRAGMENT_ME_TAG:
                targetFragment = meFragment;
                break;
            case FRAGMENT_WALLET_TAG:
                targetFragment = evidenceFragment;
                break;
            case FRAGMENT_MAIN_TAG:
                targetFragment = homeFragment;
                break;
        }

        // 依据下面的 show、hide 逻辑，新初始化的 Fragment 对象需要立即给其 add 到 FragmentManager 中
        if (!targetFragment.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // where a plain commit would throw.
            fragmentManager.beginTransaction().add(R.id.fragmentContainer, targetFragment, tag).commitAllowingStateLoss();
        }

        // Hide and show run as two transactions in this order. When the target is already the
        // current fragment, it is hidden and then shown again, so it stays visible.
        fragmentManager.beginTransaction().hide(currentFragment).commit();
        fragmentManager.beginTransaction().show(targetFragment).commit();

        // Updated after the transactions, so onSaveInstanceState and the back key see the tab that
        // is now shown.
        currentTag = tag;
        currentFragment = targetFragment;
    }


    /**
     * Must run after initViews has assigned the tabs. Checking the tab of currentTag fires
     * tabCheckListener, which adds and shows its fragment through switchFragment.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        //init tab fragments; those restored with the saved state are reused
        homeFragment = (BaseFragment) fragmentManager.findFragmentByTag(FRAGMENT_MAIN_TAG);
        if (homeFragment == null) homeFragment = new HomeFragment();
        evidenceFragment = (BaseFragment) fragmentManager.findFragmentByTag(FRAGMENT_WALLET_TAG);
        if (evidenceFragment == null) evidenceFragment = EvidenceManagementFragment.newInstance();
        meFragment = (BaseFragment) fragmentManager.findFragmentByTag(FRAGMENT_ME_TAG);
        if (meFragment == null) meFragment = new MeFragment();

        // Starting value only, so the first switchFragment has a fragment to hide. The tab check
        // below replaces it at once.
        currentFragment = evidenceFragment;
        (FRAGMENT_ME_TAG.equals(currentTag) ? meTab : FRAGMENT_WALLET_TAG.equals(currentTag) ? walletTab : mainTab).setChecked(true);
    }


    //control radioButton select and status bar font
    private CompoundButton.OnCheckedChangeListener tabCheckListener = (compoundButton, isChecked) -> {
        // Calls with isChecked false are ignored, so only a tab that becomes checked switches
        // fragments.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.radio_me: // “我的”界面
                    // The me and evidence tabs use a dark status bar font; the home tab uses a
                    // light one.
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                    switchFragment(FRAGMENT_ME_TAG);
                    break;
                case R.id.radio_wallet: // “证据管理”界面
                    switchFragment(FRAGMENT_WALLET_TAG);
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                    break;
                case R.id.radio_main: // "首页"界面
                    switchFragment(FRAGMENT_MAIN_TAG);
                    ImmersionBar.with(this).statusBarDarkFont(false).init();
                    break;
            }
        }
    };


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按下返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back on the home tab closes the activity. On any other tab it checks mainTab, which
            // switches to home through tabCheckListener. Either way the event is consumed.
            if (FRAGMENT_MAIN_TAG.equals(currentTag)) {
                finish();
            } else {
                mainTab.setChecked(true);
            }
            return true;
        }
        // Other keys, and the release of the back key, get the default handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created once here; the update listener set in initViews uses it to ask for storage
        // permission.
        permissionRequester = new RxPermissions(this);

        // After a recreation the saved tag replaces the default home tag, so initFragments reopens
        // the same tab. A missing or empty saved tag keeps home.
        if (savedInstanceState != null) {
            //restore current selection tab
            String selectedTag = savedInstanceState.getString(CHECK_PAGE_TAG);
            if (!StringUtils.isEmpty(selectedTag))
                currentTag = selectedTag;
        }
        initFragments();

        // The version result comes back through showUpdate.
        presenter.checkAppVersion();
        locationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        //注册监听函数
        locationClient.registerLocationListener(myListener);
        // Location callbacks go to myListener; the client is stopped again in onDestroy.
        locationClient.start();

        // Shows the card message for the given label; a click on it navigates to the given route.
        InAppMessageManager.getInstance(this).showCardMessage(this, "mainxiong", () -> {
            navigate("/me/GiveMeMoneyActivity");
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client started in onCreate.
        locationClient.stop();
        EventBus.getDefault().unregister(MainActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Stores the requested tab, reading a missing extra as 0, the home tab; the onResume that
        // follows applies it.
        pageIndex = intent.getIntExtra(CHECK_PAGE_TAG, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset to -1, which matches no case in onResume, so a later resume without a new intent
        // leaves the current tab alone.
        pageIndex = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking a tab goes through tabCheckListener, so the fragment and status bar font change
        // with it.
        switch (pageIndex) {
            case 0: // "首页"界面
                mainTab.setChecked(true);
                break;
            case 1: // “证据管理”界面
                walletTab.setChecked(true);
                break;
            case 2: // “我的”界面
                meTab.setChecked(true);
                break;
        }
    }

    /*
     * onSaveInstanceState方法会提供一个访问，该访问会传递一个Bundle对象，
     * 这里的Bundle会以键值对的方式保存你的状态信息
     *
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //save current selection tab
        outState.putString(CHECK_PAGE_TAG, currentTag);
    }

    @Override
    protected void initViews() {
        super.initViews();
        //get tab
        mainTab = findViewById(R.id.radio_main);
        walletTab = findViewById(R.id.radio_wallet);
        meTab = findViewById(R.id.radio_me);

        //set tabCheckListener
        mainTab.setOnCheckedChangeListener(tabCheckListener);
        walletTab.setOnCheckedChangeListener(tabCheckListener);
        meTab.setOnCheckedChangeListener(tabCheckListener);

        upgradeChecker = new UpdateDialog(this);
        //版本更新监听
        upgradeChecker.setListener(data -> {
            // Write permission is requested on each update request. The APK download starts only
            // if it is granted, and a refusal ends the flow with no message.
            permissionRequester.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            upgradeChecker.downloadApk(data);
                        }
                    });
        });
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }


    @Override
    public void showProgress() {
        showLoading();
    }


    /**
     * 版本更新
     */
    @Override
    public void showUpdate(AppVersionResponse data) {
        // Passes the version response to the dialog created in initViews, so initViews must have
        // run first.
        upgradeChecker.showUpdate(data);
    }

    /**
     * 定位监听类
     */
    public static class MyLocationListener extends BDAbstractLocationListener {
        // 定位请求回调函数
        @Override
        public void onReceiveLocation(BDLocation location) {
        }
    }

}
