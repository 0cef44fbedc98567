/*
 * Keeps a process-wide list of open activities and frees view trees. The singleton is created
 * lazily, but the stack itself is static, so all callers share one list in push order with the
 * newest last. finishTop and finishActivity remove an entry and finish it, finishAll finishes
 * every entry and empties the list, and removeActivity only drops the entry. recycle walks a view
 * hierarchy depth-first, clearing listeners and drawable callbacks, destroying web views and
 * removing children.
 */
package com.qualevio.common.lib.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Stack;

/**
 * 管理Activity
 */
public class ActivityStack {
    private static ActivityStack instance;

    private static Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 向仓库添加activity
     */
    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 结束指定activity，并且从仓库中删除
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the first matching entry, if any; the activity is finished even when it was
            // never pushed.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束最顶部的activity
     */
    public void finishTop() {
        // lastElement throws NoSuchElementException when the stack is empty.
        finishActivity(activities.lastElement());
    }

    /**
     * 结束所有的activity
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }

        // Cleared after the loop, since removing entries inside the for-each would throw
        // ConcurrentModificationException.
        activities.clear();
    }

    /**
     * 是否存在指定activity
     */
    public boolean hasActivity(Class<?> clazz) {
        for (Activity activity : activities) {
            // Exact class match: a subclass of clazz does not count, and unlike finishAll this
            // loop assumes no null entries.
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    public void removeActivity(Activity activity) {
        // Unlike finishActivity, this leaves the activity running.
        activities.remove(activity);
    }

    /**
     * 手动调用 释放内存
     */
    public static void recycle(@NonNull View view) {
        // Any Throwable from the walk is swallowed, so a partly unbound tree gives no sign.
        try {
            view.destroyDrawingCache();
            unbindView(view);
            if (view instanceof ViewGroup) {
                unbindChildren((ViewGroup) view);
            }
        } catch (Throwable throwable) {
        }
    }

    private static void unbindView(View view) {
        try {
            view.setOnClickListener(null);

            view.setOnCreateContextMenuListener(null);
            view.setOnFocusChangeListener(null);
            view.setOnKeyListener(null);
            view.setOnLongClickListener(null);
            view.setOnClickListener(null);
        } catch (Throwable throwable) {
        }

        Drawable background = view.getBackground();
        if (background != null) {
            // Detaching the callback stops the drawable from holding a reference back to the view.
            background.setCallback(null);
        }

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable imgDrawable = imageView.getDrawable();
            if (imgDrawable != null) {
                imgDrawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
        }

        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            webView.stopLoading();
            webView.clearFormData();
            webView.clearDisappearingChildren();

            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);

            webView.destroyDrawingCache();
            // After destroy the web view cannot be used again, so recycle only views that are
            // being discarded.
            webView.destroy();

            view = null;
        }

        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            try {
                listView.removeAllViewsInLayout();
            } catch (Throwable throwable) {
            }
            listView.destroyDrawingCache();
        }

        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            try {
                recyclerView.removeAllViewsInLayout();
            } catch (Throwable throwable) {
            }
            recyclerView.destroyDrawingCache();
        }
    }

    private static void unbindChildren(ViewGroup viewGroup) {
        // The count is read once; unbindView does not remove this group's own children, so the
        // indices stay valid until removeAllViews at the end.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = viewGroup.getChildAt(i);
            unbindView(childView);
            if (childView instanceof ViewGroup) {
                // Depth-first: each child subtree is unbound before this group drops its children.
                unbindChildren((ViewGroup) childView);
            }
        }
        try {
            viewGroup.removeAllViews();
        } catch (Throwable throwable) {
        }
    }
}
