/*
 * Plays a sequence of bitmaps as a diagonal wipe. The current bitmap is drawn whole, and the next
 * bitmap shows through a triangle that grows from the top-left corner as progress runs from 0 to 1
 * over two seconds. setImageResoucre decodes the resources, sizes the view to the first bitmap and
 * starts an endlessly repeating ValueAnimator. ImageUpdateListener feeds it progress and redraws
 * it, and ImageCycleListener shifts the frames at each repeat. The bitmap list, both current
 * bitmaps, progress and frameIndex are package-visible because those listeners change them
 * directly.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.qualevio.common.lib.util.DensityUtils;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class TestImageView extends View {

    List<Bitmap> bitmaps = new ArrayList<>();
    Bitmap currentBitmap;
    Bitmap overlayBitmap;

    private Context context;

    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint maskPaint;
    private Path maskPath;

    private PorterDuffXfermode xfermode;

    private int bitmapWidth;
    private int bitmapHeight;

    private ValueAnimator animator;

    float progress = 0F;
    /**
     * Starts at 1 because bitmap 0 is the first base and bitmap 1 the first overlay. The cycle
     * listener reads it as the next base.
     */
    int frameIndex = 1;

    /**
     * defStyleAttr is ignored; this delegates to the two-argument constructor.
     */
    public TestImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public TestImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        bitmapPaint = new Paint();

        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#FF000000"));
        maskPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 2f));
        strokePaint.setColor(Color.parseColor("#ffffffff"));

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        maskPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setImageResoucre has supplied at least one bitmap.
        if (currentBitmap == null) {
            return;
        }
        canvas.drawBitmap(currentBitmap, 0, 0, bitmapPaint);
        if (overlayBitmap == null) {
            return;
        }
        // The offscreen layer holds only the mask and the overlay. SRC_IN therefore keeps overlay
        // pixels only where the black triangle was drawn, and the base bitmap beneath stays
        // unaffected.
        canvas.saveLayer(0, 0, bitmapWidth, bitmapHeight,
                null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // the overlay shows through a triangle growing from the top-left corner
        float lineWidth = bitmapWidth * 0.5f;
        float lineHeight = bitmapWidth / 0.5f;

        // For a 100x100 bitmap, lineWidth is 50 and lineHeight is 200. At progress 0.5 the corners
        // are (75,0) and (0,150). At progress 1 they are (150,0) and (0,300), a line that passes
        // exactly through the bottom-right corner (100,100), so the overlay then covers
        // everything.
        float startX = (bitmapWidth + lineWidth) * progress;
        float startY = (bitmapHeight + lineHeight) * progress;

        maskPath.reset();
        maskPath.moveTo(0, 0);
        maskPath.lineTo(startX, 0);
        maskPath.lineTo(0, startY);
        maskPath.lineTo(0, 0);
        maskPath.close();
        canvas.drawPath(maskPath, maskPaint);

        // bitmapPaint is shared with the base draw, so the mode is set only for the overlay and
        // cleared again right after it.
        bitmapPaint.setXfermode(xfermode);
        // Centres the overlay on the first bitmap's size using integer division, so overlays of a
        // different size are still aligned to the middle.
        canvas.drawBitmap(overlayBitmap,
                (bitmapWidth / 2 - overlayBitmap.getWidth() / 2), (bitmapHeight / 2 - overlayBitmap.getHeight() / 2), bitmapPaint);
        bitmapPaint.setXfermode(null);

        // The white edge along the triangle's hypotenuse, 2dp wide from strokePaint.
        canvas.drawLine(startX, 0, 0, startY, strokePaint);

        canvas.restore();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is exactly the first bitmap's size, and 0x0
        // before any images are set.
        setMeasuredDimension(bitmapWidth, bitmapHeight);
    }

    /**
     * Every id is decoded on the calling thread, and the array must not be null. Resetting
     * frameIndex to 1 matches the overlay chosen below.
     */
    public void setImageResoucre(Integer[] resourceIds) {
        bitmaps.clear();
        frameIndex = 1;

        if (resourceIds.length < 1) {
            return;
        }

        for (Integer resourceId : resourceIds) {
            Bitmap bp = decodeBitmap(resourceId);
            bitmaps.add(bp);
        }

        currentBitmap = bitmaps.get(0);
        bitmapWidth = currentBitmap.getWidth();
        bitmapHeight = currentBitmap.getHeight();
        // onMeasure takes the new bitmap size only on a new layout pass.
        requestLayout();

        if (resourceIds.length == 1) {
            // a still image: no overlay and no reveal cycle left from earlier images
            overlayBitmap = null;
            if (animator != null) {
                animator.cancel();
            }
            invalidate();
            return;
        }

        overlayBitmap = bitmaps.get(1);

        // A running animator is reused, so its listeners are not added a second time, and the new
        // bitmaps take effect on the next frame.
        if (animator == null || !animator.isRunning()) {
            // Values from 0 to 1 become progress; one 2000 ms wipe passes per repeat.
            animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            animator.setDuration(2000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new ImageCycleListener(this));
            animator.addUpdateListener(new ImageUpdateListener(this));
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the reveal cycle that a detach stopped starts again
        if (animator != null && overlayBitmap != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // the cycle repeats forever, so it stops with the window
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
