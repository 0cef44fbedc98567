package com.zhihu.matisse.c.a;

import androidx.annotation.StyleRes;

import com.zhihu.matisse.R;

import java.util.List;
import java.util.Set;

/**
 * One shared instance is created lazily by the holder class a_2 on first access. b() returns it as
 * it is, and a() resets it to defaults first.
 */
public final class h_2 {

    public Set<com.zhihu.matisse.MimeType> a;
    public boolean b;
    @StyleRes
    public int d;
    public int e;
    public boolean f;
    public int g;
    public int h;
    public int i;
    public boolean k;
    public com.zhihu.matisse.internal.entity.CaptureStrategy l;
    public int m;
    public int n;
    public float o;
    public List<com.zhihu.matisse.filter.Filter> j;
    public com.zhihu.matisse.engine.ImageEngine p;
    public boolean q;
    public boolean s;
    public com.zhihu.matisse.listener.OnCheckedListener v;
    public com.zhihu.matisse.listener.OnSelectedListener r;
    public boolean c;
    public boolean t;
    public int u;

    private h_2() {
    }

    /**
     * Resetting changes the shared instance for every caller that already holds it.
     */
    public static h_2 a() {
        h_2 selectionSpec = b();
        selectionSpec.g();
        return selectionSpec;
    }

    private static final class a_2 {
        private static final h_2 a = new h_2();
    }

    public static h_2 b() {
        return a_2.a;
    }

    private void g() {
        a = null;
        b = true;
        c = false;
        d = R.style.Matisse_Zhihu;
        e = 0;
        f = false;
        g = 1;
        h = 0;
        i = 0;
        j = null;
        k = false;
        l = null;
        m = 3;
        n = 0;
        o = 0.5f;
        p = new com.zhihu.matisse.engine.impl.GlideEngine();
        q = true;
        s = false;
        t = false;
        u = Integer.MAX_VALUE;
    }

    /**
     * True unless e is -1; the default of 0 gives true.
     */
    public boolean c() {
        return e != -1;
    }

    /**
     * 是否只显示图片
     */
    public boolean d() {
        return c && com.zhihu.matisse.MimeType.ofImage().containsAll(a);
    }

    /**
     * 是否只显示视频
     */
    public boolean e() {
        return c && com.zhihu.matisse.MimeType.ofVideo().containsAll(a);
    }

    /**
     * 是否是单选模式
     */
    public boolean f() {
        // True when f is false and either g is 1 or both h and i are 1. The defaults (f false, g
        // 1) give true.
        return (!f && (g == 1 || (h == 1 && i == 1)));
    }

}
