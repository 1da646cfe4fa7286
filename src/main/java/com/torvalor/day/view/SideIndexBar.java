/*
 * A vertical index strip that draws its 28 labels in equal slots from top to bottom. A touch is
 * mapped from the finger's Y position to a slot. When the slot changes, that label is highlighted,
 * shown in an optional overlay TextView and reported to the listener. Lifting or cancelling clears
 * the highlight and hides the overlay. mCurrentIndex is written by onTouchEvent and read by
 * onDraw, so each change calls invalidate to redraw.
 */
package com.torvalor.day.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的索引条：定位、热门、A-Z。手指按住或滑动时回调所在的索引，并在浮层上显示该字母。
 */
public class SideIndexBar extends View {
    /**
     * The order is fixed: two Chinese labels, then A to Z. The position passed to the listener
     * indexes into this array.
     */
    private static final String[] INDEX_ITEMS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is touched, so onDraw paints every label grey.
     */
    private int mCurrentIndex = -1;
    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mListener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11sp is converted to pixels, so the label size follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SideIndexBar setOverlayTextView(TextView overlayTextView) {
        mOverlayTextView = overlayTextView;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact width, the strip is as wide as the widest label plus one text size of
        // spare room.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (mPaint.measureText("定位") + mPaint.getTextSize());
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every label gets an equal share of the height, e.g. 560 px / 28 = 20 px per slot.
        float itemHeight = (float) getHeight() / INDEX_ITEMS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#E31937") : Color.parseColor("#666666"));
            // Ascent is negative and descent positive, so subtracting their mean moves the
            // baseline until the glyphs sit centred in the slot.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 560, y 130 gives 130 / 560 × 28 = 6.5, truncated to 6, which is
                // "E".
                int index = (int) (event.getY() / getHeight() * INDEX_ITEMS.length);
                // While held, the finger can move above or below the view, giving a negative y or
                // y > height. Clamping keeps the index within 0..27.
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Moves within the same slot change nothing, so the overlay, listener and redraw
                // fire once per slot.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mListener != null) {
                        mListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Receives the label text and its position in INDEX_ITEMS.
     */
    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
