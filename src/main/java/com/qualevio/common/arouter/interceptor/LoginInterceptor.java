/*
 * Registers an ARouter interceptor at priority 1 whose process step lets every navigation through
 * with the same postcard, and whose init does nothing.
 */
package com.qualevio.common.arouter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 登录拦截器
 */
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // ARouter holds the navigation until the callback is told to continue or interrupt, so
        // this call is what lets each route proceed.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {

    }
}
