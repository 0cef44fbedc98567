package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.legacy.v4.R;

import cn.jzvd.JzvdStd;

/**
 * Video player that uses the app's own layout. Most overrides hide da and E again right after the
 * base method has run.
 */
public class MyJzvdStd extends JzvdStd {
    @Override
    public void a(int cltId, int actId) {
        super.a(cltId, actId);

    }

    @Override
    public void b(int cltId, int actId) {
        super.b(cltId, actId);
    }

    /**
     * R in this file is androidx.legacy.v4.R, so the app layout needs its full package name.
     */
    @Override
    public int getLayoutId() {
        return com.qualevio.evidence.app.R.layout.jz_layout_std;
    }

    @Override
    public void n() {
        super.n();
    }

    @Override
    public void o()
    {
        super.o();
        // Hidden after the super call, because the base method runs first and may show them again.
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void p()
    {
        super.p();
    }

    @Override
    public void q()
    {
        super.q();
    }

    @Override
    public void r()
    {
        super.r();
    }

    @Override
    public void A() {
        super.A();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
        Log.i("JZVD", "startVideo");
    }

    @Override
    public void C() {
        super.C();

        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void D() {
        super.D();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void E() {
        super.E();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void F() {
        super.F();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void G() {
        super.G();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void H() {
        super.H();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void I() {
        super.I();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void J() {
        super.J();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
    }

    @Override
    public void N() {
        super.N();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
        Log.i("JZVD", "click blank");
    }

    @Override
    public void h() {
        super.h();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void i() {
        super.i();
        da.setVisibility(GONE);
        E.setVisibility(GONE);
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void m() {
        super.m();
        // A() runs once before and once after the log line. Each call runs super.A(), hides the
        // two views and logs "startVideo".
        A();//此处加个播放可以实现播完自动播放
        Log.i("JZVD", "Auto complete");
        A();
        da.setVisibility(GONE);
        E.setVisibility(GONE);

    }

    /**
     * Clicks only add log lines, and super.onClick does the actual work. The numeric ids match
     * only while the generated resource ids stay the same. R.id.start comes from the legacy
     * library's R.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == 2131296654) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (v.getId() == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        } else if (v.getId() == 2131297045) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        da.setVisibility(GONE);
        E.setVisibility(GONE);
        Log.i("JZVD", "Seek position ");
    }

    /**
     * 控制触摸
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result of super.onTouch is ignored. Returning false always lets the event go on to
        // other handlers.
        super.onTouch(v, event);
        if (v.getId() == 2131297010) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (P) {
                    Log.i("JZVD", "Touch screen seek position");
                }
                if (O) {
                    Log.i("JZVD", "Touch screen change volume");
                }
            }
        }
        return false;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    @Override
    public void a(Context context)
    {
        super.a(context);
    }
}
