// Stand-in for the SplitEditText library (not served here): only the members this app calls.
package com.king.view.splitedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

/**
 * An edit text drawn as a row of maxLength boxes (a line under each, one character per box).
 * The length comes from the {@code setMaxLength} (res-auto) or {@code android:maxLength}
 * attribute, default 6, and stays enforced even when the filters are replaced.
 * Each change reports (text, text length); reaching maxLength also reports completion.
 */
public class SplitEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }

    private final int maxLength;
    private float borderSpacing;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextInputListener listener;

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int length = 6;
        float spacing = dp(8);
        if (attrs != null) {
            length = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", length);
            // Only the length and spacing attributes are read, and each box is drawn as an
            // underline only. The library reads its attributes through styled attributes, so
            // dimension references and sp values work there. It also applies its other styling
            // attributes, such as border style, colors and stroke width, and its default style
            // outlines every box.
            length = attrs.getAttributeIntValue(APP_NS, "setMaxLength", length);
            String s = attrs.getAttributeValue(APP_NS, "setBorderSpacing");
            if (s != null) {
                spacing = parseDimension(s, spacing);
            }
        }
        maxLength = Math.max(1, length);
        borderSpacing = spacing;
        linePaint.setStrokeWidth(dp(1.5f));
        linePaint.setColor(getCurrentTextColor());
        setBackground(null);
        setCursorVisible(false);
        setFilters(new InputFilter[0]);
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    public float getBorderSpacing() {
        return borderSpacing;
    }

    public void setBorderSpacing(float borderSpacing) {
        this.borderSpacing = borderSpacing;
        invalidate();
    }

    /** Keeps the length limit in front of whatever filters are set. */
    @Override
    public void setFilters(InputFilter[] filters) {
        // Called by the super constructor before maxLength is known.
        if (maxLength <= 0) {
            super.setFilters(filters);
            return;
        }
        for (InputFilter f : filters) {
            if (f instanceof InputFilter.LengthFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = new InputFilter.LengthFilter(maxLength);
        super.setFilters(all);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The super constructor sets text before the fields exist.
        if (maxLength <= 0) {
            return;
        }
        invalidate();
        if (listener == null) {
            return;
        }
        String value = text == null ? "" : text.toString();
        listener.onTextInputChanged(value, value.length());
        if (value.length() == maxLength) {
            listener.onTextInputCompleted(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float box = (width - borderSpacing * (maxLength - 1)) / maxLength;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth() / 2;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (getHeight() - fm.ascent - fm.descent) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < maxLength; i++) {
            float x = left + i * (box + borderSpacing);
            canvas.drawLine(x, bottom, x + box, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, x + box / 2, baseline, textPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Parses a literal dimension such as "8dp" or "12px"; anything else keeps the default. */
    private float parseDimension(String s, float def) {
        try {
            if (s.endsWith("dip")) {
                return dp(Float.parseFloat(s.substring(0, s.length() - 3)));
            }
            if (s.endsWith("dp")) {
                return dp(Float.parseFloat(s.substring(0, s.length() - 2)));
            }
            if (s.endsWith("px")) {
                return Float.parseFloat(s.substring(0, s.length() - 2));
            }
        } catch (NumberFormatException ignored) {
            // keep the default
        }
        return def;
    }
}
