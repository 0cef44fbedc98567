/*
 * EditText drawn as a row of boxes, one box per allowed character, with a dot per typed character
 * instead of the text itself. onSizeChanged derives the cell geometry from the view size.
 * onTextChanged records the typed count, redraws, and reports to the listener once the count
 * reaches the box count: plain entry when no compare password is set, otherwise a match or a
 * mismatch. A length filter caps input at the box count, and a collapsed caret is always moved to
 * the end.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.evidence.app.R;

public class PayPwdInputView extends EditText {
    private float centerY; //垂直中心线
    private float firstCellCenterX;  //第一个单元格中心距离左边线
    private Context context;
    private int cellSize; //每个单元格的宽度
    private int viewHeight; //视图的高度
    private int viewWidth; //视图的宽度
    private int cellInnerWidth; //格子内区域的宽度
    private int cornerRadius; //格子的弧度
    private int focusColor;
    private int strokeWidth;
    private RectF scratchRect;
    private int highlightColor;
    private int passwordLength;
    private int inputLength;  //记录用户已经输入的数字
    private float cellCenterX;
    private int dotRadius;
    private int dotColor;
    private int boxColor;
    private int borderColor;
    private Paint dotPaint;
    private Paint boxPaint;
    private Paint borderPaint;
    private String comparePassword; //要比较的密码
    private PasswordInputListener passwordListener;
    private int changeEnd;

    public PayPwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotRadius = 10;
        this.inputLength = 0;
        // This default of 6 holds unless an attribute overrides it. It must be positive, because
        // onSizeChanged divides by it.
        this.passwordLength = 6;
        this.dotColor = Color.BLACK;
        this.boxColor = Color.GRAY;
        this.borderColor = Color.GRAY;
        this.strokeWidth = 2;
        this.highlightColor = Color.GRAY;
        this.focusColor = Color.BLUE;
        this.scratchRect = new RectF();
        this.cornerRadius = 0;
        this.comparePassword = null;
        this.changeEnd = 0;
        this.context = context;
        // Attributes must be read before the paints are built and the filter is set, since both
        // use the colours, widths and length read there.
        readAttributes(attrs);
        //初始化画笔
        initPaints();
        //设置没有背景颜色
        setBackgroundColor(Color.TRANSPARENT);
        //设置没有光标
        setCursorVisible(false);
        //设置输入框的长度
        InputFilter lengthFilter = new InputFilter.LengthFilter(passwordLength);
        setFilters(new InputFilter[]{lengthFilter});
    }

    //读取自定义属性
    private void readAttributes(AttributeSet attrs) {
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.PayPwdInputView);
        // Values are read by fixed index into the styleable array, so each index must match its
        // attribute's position in R.styleable.PayPwdInputView. Any attribute that is absent keeps
        // the default set in the constructor.
        passwordLength = attr.getInt(5, passwordLength);
        dotColor = attr.getColor(1, dotColor);
        boxColor = attr.getColor(0, boxColor);
        dotRadius = attr.getDimensionPixelOffset(6, dotRadius);
        strokeWidth = attr.getDimensionPixelSize(3, strokeWidth);
        highlightColor = attr.getColor(2, highlightColor);
        cornerRadius = attr.getDimensionPixelOffset(7, cornerRadius);
        focusColor = attr.getColor(4, focusColor);
        attr.recycle();

    }

    /**
     * 设置密码输入完成之后的提示接口
     */
    public void setPasswordInputListener(PasswordInputListener l) {
        // With no listener set, nothing is reported when input completes.
        this.passwordListener = l;
    }

    /**
     * 设置要比较的密码
     */
    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    /**
     * 画笔配置
     */
    private void initPaints() {
        //点的画笔
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        //格子的画笔
        boxPaint = createPaint(strokeWidth, Paint.Style.STROKE, boxColor);
        //边框的画笔
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
    }

    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    //绘制边框
    private void drawBoxes(Canvas canvas) {
        for (int i = 0; i < passwordLength; i++) {
            // Cell i is centred at half a cell plus i full cells. With width 600 and length 6,
            // firstCellCenterX is 50 and the centres are 50, 150 and so on up to 550.
            cellCenterX = firstCellCenterX + firstCellCenterX * 2 * i;
            //画方格
            RectF cellRectF = new RectF(cellCenterX - cellInnerWidth / 2, 0, cellCenterX + cellInnerWidth / 2, viewHeight);
            canvas.drawRoundRect(cellRectF, cornerRadius, cornerRadius, boxPaint);
        }
    }

    //绘制点
    private void drawDots(Canvas canvas) {
        // One dot is drawn per typed character, at the same centres as the boxes, on the vertical
        // midline.
        for (int i = 0; i < inputLength; i++) {
            //画点
            canvas.drawCircle(firstCellCenterX + firstCellCenterX * 2 * i, centerY, dotRadius, dotPaint);
        }
    }

    /**
     * 获取输入的密码
     */
    public String getPasswordString() {
        return getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text is never painted and only boxes
        // and dots appear.
        drawBoxes(canvas);
        drawDots(canvas);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed selection is moved to the end, so a tap in the middle snaps the caret
        // back. A ranged selection is left as it is.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Integer division drops remainders. With width 605 and length 6, cellSize is 100 and
        // firstCellCenterX is 50, leaving 5px unused at the right.
        cellSize = w / passwordLength;
        firstCellCenterX = w / passwordLength / 2;
        centerY = h / 2;
        cellInnerWidth = w / (passwordLength + 2);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        changeEnd = start + lengthAfter;
        inputLength = text.toString().length();
        // The check runs on every text change that leaves the length equal to passwordLength, so
        // replacing the last character reports again. Without a listener, only the redraw happens.
        if (inputLength == passwordLength && passwordListener != null) {

            // A null or empty compare password means plain entry mode.
            if (StringUtils.isEmpty(comparePassword)) {
                passwordListener.onPasswordEntered(getPasswordString());
            } else {
                if (comparePassword.equals(getPasswordString()))
                    passwordListener.onPasswordMatched(getPasswordString());
                else
                    passwordListener.onPasswordMismatch(comparePassword, getPasswordString());
            }
        }
        // Redrawing here makes the dot count follow every change, including deletions.
        invalidate();

    }

    /**
     * Receives completed input: onPasswordEntered when no compare password is set, otherwise
     * onPasswordMatched or onPasswordMismatch.
     */
    public interface PasswordInputListener {
        void onPasswordEntered(String inputPassword);

        void onPasswordMatched(String inputPassword);

        void onPasswordMismatch(String comparePassword, String inputPassword);
    }
}
