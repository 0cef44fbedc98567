/*
 * Draws a 270° arc track that starts at 135°, leaving the gap at the bottom, with a progress arc
 * drawn over it from the same start for progressSweep degrees. Both arcs sit in a square sized
 * from the view width and inset by the stroke width. setTextSize picks a size by how many
 * characters the number has.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualevio.evidence.app.R;

/**
 * 动态圆圈
 */
public class StepArcView extends View {

    //圆的宽度
    private float strokeWidth = dpToPx(3);
    //字体大小
    private float textSize = 0;

    private float arcOffset = 0;
    private float startAngle = 135f;
    private float sweepAngle = 270f;

    /**
     * This is the progress arc's length in degrees, measured from startAngle.
     */
    private float progressSweep = 0.0f;

    private int duration = 3 * 1000;

    /**
     * 设置大小
     */
    public void setTextSize(int size){
        // The length counts characters, so a minus sign counts too. 1234 gives 50dp, 123456 gives
        // 40dp, 12345678 gives 30dp, and anything longer gives 25dp.
        String str = String.valueOf(size);
        int length = str.length();
        if(length <= 4){
            textSize = dpToPx(50);
        }else if(length <= 6){
            textSize = dpToPx(40);
        }else if(length <= 8){
            textSize = dpToPx(30);
        }else{
            textSize = dpToPx(25);
        }
    }

    private int dpToPx(float f) {
        // Rounds half away from zero before truncating. At density 2.75, 3dp gives 8.25 + 0.5 =
        // 8.75, which truncates to 8px.
        return (int) (f * getContext().getResources().getDisplayMetrics().density
                + ((f >= 0.0f) ? 1 : -1) * 0.5f);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawProgressArc(Canvas canvas, RectF arcRect) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.app_theme));
        paint.setAlpha(155);// 155
        paint.setStrokeJoin(Paint.Join.ROUND);// 空心效果 Join.ROUND:圆角
        paint.setStrokeCap(Paint.Cap.ROUND);// 空线效果 Paint.Cap.ROUND:圆形线帽Butt：无线帽
        paint.setStyle(Paint.Style.STROKE); // Paint.Style.FILL：填充内部,(有颜色)Paint.Style.FILL_AND_STROKE：填充内部和描边Paint.Style.STROKE:仅描边
        // 空心(无颜色)
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // 画前景弧，从135°开始
        paint.setColor(getResources().getColor(R.color.s));
        canvas.drawArc(arcRect, startAngle, progressSweep, false, paint);

    }

    private void drawBackgroundArc(Canvas canvas, RectF arcRect) {
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAlpha(165);
        paint.setStrokeJoin(Paint.Join.ROUND);// 空心效果 Join.ROUND:圆角
        paint.setStrokeCap(Paint.Cap.ROUND);// 空线效果 Paint.Cap.ROUND:圆形线帽Butt：无线帽
        paint.setStyle(Paint.Style.STROKE); // Paint.Style.FILL：填充内部,(有颜色)Paint.Style.FILL_AND_STROKE：填充内部和描边Paint.Style.STROKE:仅描边
        // 空心(无颜色)
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // 画后景弧，从135°开始
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float x = getWidth() / 2;
        // Only the width is used, so the arc needs a view at least as tall as it is wide. For
        // width 300 with an 8px stroke, the square runs from 8 to 292 on both axes, which keeps
        // the stroke inside the view.
        RectF arcRectBG = new RectF(0.0f + strokeWidth, 0.0f + strokeWidth, 2.0f * x - strokeWidth, 2.0f * x - strokeWidth);

        // 绘制进度
        drawBackgroundArc(canvas, arcRectBG);
        drawProgressArc(canvas, arcRectBG);
    }

}
