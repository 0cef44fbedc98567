package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import androidx.annotation.StyleRes;

import com.zhihu.matisse.R;

import java.util.List;
import java.util.Set;

/**
 * One shared instance is created lazily by the holder class InstanceHolder on first access.
 * getInstance() returns it as it is, and getCleanInstance() resets it to defaults first.
 */
public final class SelectionSpec {

    public Set<com.zhihu.matisse.MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    @StyleRes
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public List<com.zhihu.matisse.filter.Filter> filters;
    public com.zhihu.matisse.engine.ImageEngine imageEngine;
    public boolean hasInited;
    public boolean originalable;
    public com.zhihu.matisse.listener.OnCheckedListener onCheckedListener;
    public com.zhihu.matisse.listener.OnSelectedListener onSelectedListener;
    public boolean showSingleMediaType;
    public boolean autoHideToobar;
    public int originalMaxSize;

    private SelectionSpec() {
    }

    /**
     * Resetting changes the shared instance for every caller that already holds it.
     */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        themeId = R.style.Matisse_Zhihu;
        orientation = 0;
        countable = false;
        maxSelectable = 1;
        maxImageSelectable = 0;
        maxVideoSelectable = 0;
        filters = null;
        capture = false;
        captureStrategy = null;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new com.zhihu.matisse.engine.impl.GlideEngine();
        hasInited = true;
        originalable = false;
        autoHideToobar = false;
        originalMaxSize = Integer.MAX_VALUE;
    }

    /**
     * True unless the orientation is unspecified; the default of 0 gives true.
     */
    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * 是否只显示图片
     */
    public boolean onlyShowImages() {
        return showSingleMediaType && com.zhihu.matisse.MimeType.ofImage().containsAll(mimeTypeSet);
    }

    /**
     * 是否只显示视频
     */
    public boolean onlyShowVideos() {
        return showSingleMediaType && com.zhihu.matisse.MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    /**
     * 是否是单选模式
     */
    public boolean singleSelectionModeEnabled() {
        // True when not countable and either one item may be selected, or one image and one video.
        // The defaults (not countable, maxSelectable 1) give true.
        return (!countable && (maxSelectable == 1 || (maxImageSelectable == 1 && maxVideoSelectable == 1)));
    }

}
