/*
 * Base fragment that inflates the layout from getLayoutId once and reuses it until onDestroy. It
 * calls bindViews on every onCreateView and forwards navigation to the host activity, which must
 * be a BaseActivity.
 */
package com.qualevio.evidence.app.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    /**
     * Cast from getActivity in onCreate; a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    public BaseActivity activity;
    public View rootView = null;


    public abstract void bindViews(View view);

    /**
     * @描述:赋予该碎片内容区域
     * @返回值:返回布局文件
     */
    public abstract int getLayoutId();

    public void navigate(String routerPath){
        activity.navigate(routerPath);
    }


    public void openImageFetch(int requestCode, String filePath){
        activity.openImageFetch(requestCode, filePath);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity)getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives onDestroyView, so a return from the back stack reuses the same views,
        // while bindViews still runs each time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        bindViews(rootView);
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
