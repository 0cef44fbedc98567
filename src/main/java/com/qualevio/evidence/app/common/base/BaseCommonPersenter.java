/*
 * Base presenter that holds its view through a weak reference and observes the lifecycle of the
 * owner that adds it; its lifecycle hooks are empty for subclasses to fill. attachView creates a
 * fresh subscription set and a fresh repository each time. detachView unsubscribes them and drops
 * the view. PresenterSubscriber, built by wrapCallback, checks isViewAttached and the
 * subscriptions before it delivers results.
 */
package com.qualevio.evidence.app.common.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.qualevio.common.lib.http.callback.ApiCallback;
import com.qualevio.evidence.app.api.EvidenceApiRepository;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

import java.lang.ref.WeakReference;

public abstract class BaseCommonPersenter<V extends MvpView> implements LifecycleObserver {

    protected WeakReference<V> viewRef;
    public EvidenceApiRepository model;
    public CompositeSubscription subscriptions;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {

    }


    protected void attachView(V view) {
        // The weak reference lets the activity or fragment be collected while pending requests
        // still hold the presenter.
        viewRef = new WeakReference<>(view);
        subscriptions = new CompositeSubscription();
        model = new EvidenceApiRepository();
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public <V> Subscriber wrapCallback(ApiCallback callback) {
        return new PresenterSubscriber(this, callback);
    }


    /**
     * 取消所有订阅并释放对界面的引用
     */
    public  void detachView() {

        if (subscriptions != null) {
            // A CompositeSubscription stays closed after unsubscribe, so new requests need
            // attachView to run again first.
            subscriptions.unsubscribe();
        }

        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
