/*
 * ProgressBar that draws a centred white label over itself. At progress 0 the label is a waiting
 * string; otherwise it is a string formatted with the count remaining to the maximum. Every
 * setProgress call rebuilds the label, and onDraw measures it and centres it.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.qualevio.common.lib.util.DensityUtils;
import com.qualevio.evidence.app.R;

public class ProgressBarVerification extends ProgressBar {
    String label;
    Paint textPaint = new Paint();
    Rect textBounds;

    public ProgressBarVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setStyle(Paint.Style.FILL);//设置风格
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setTypeface(Typeface.DEFAULT);//字体
        textBounds = new Rect();//测量字体宽度
        textPaint.setTextSize(DensityUtils.dp2px(context, 13f));// 字体大小
        textPaint.setColor(context.getResources().getColor(R.color.white));
    }

    public void updateText() {
        int progress = getProgress();
        // With max 60 and progress 20, remaining is 40, and that number is formatted into the
        // remaining string.
        int remaining = getMax() - progress;
        if (progress == 0) {
            label = getResources().getString(R.string.yanzheng_spinner);
        } else {
            label = getResources().getString(R.string.yanzheng_remaining, String.valueOf(remaining));
        }
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // label is assigned only in updateText, which is reached through setProgress, so it must
        // have been set before this draw.
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // Subtracting the text bounds' centre aligns the text's middle with the view's middle. The
        // vertical shift matters because drawText positions text by its baseline.
        int x = (getWidth() / 2) - textBounds.centerX();
        int y = (getHeight() / 2) - textBounds.centerY();
        canvas.drawText(label, x, y, textPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        updateText();
    }

}
