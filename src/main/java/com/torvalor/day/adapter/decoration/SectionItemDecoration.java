/*
 * Draws group headers for a city list held in mData. getItemOffsets opens a mHeight gap above
 * every item whose section differs from the one before it. onDraw paints the header into that gap,
 * and onDrawOver paints the section of the first visible item pinned at the top. mData must stay
 * the same list, in the same order, as the adapter's, because adapter positions index into it;
 * setData swaps it when the adapter's data changes.
 */
package com.torvalor.day.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvalor.day.bean.ProvincesModel.DistrictsBeanX;

import java.util.List;

/**
 * 城市列表分组标题：每组第一项上方画分组名（拼音首字母/定位城市/热门城市），顶部标题悬停
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private List<DistrictsBeanX> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    private final int mPadding;

    public SectionItemDecoration(Context context, List<DistrictsBeanX> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        // The header height of 32dp and the text inset of 16dp are converted to pixels once, from
        // the screen density.
        mHeight = (int) (32 * density);
        mPadding = (int) (16 * density);
        mBgPaint.setColor(Color.parseColor("#F5F5F5"));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(14 * density);
    }

    public void setData(List<DistrictsBeanX> data) {
        mData = data;
    }

    private String section(int position) {
        return mData.get(position).getSection();
    }

    // 该位置是否为一组的第一项
    private boolean isFirst(int position) {
        // Sections are compared with TextUtils.equals, so two null sections in a row count as one
        // group.
        return position == 0 || !TextUtils.equals(section(position), section(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The range check skips views without an adapter position, which is negative. It also
        // skips positions past the end of mData, which can occur while mData and the adapter
        // differ in size.
        if (position >= 0 && position < mData.size() && isFirst(position)) {
            outRect.set(0, mHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < mData.size() && isFirst(position)) {
                // The title goes in the gap above the child, from child.getTop() - mHeight to
                // child.getTop().
                drawTitle(c, parent, child.getTop() - mHeight, section(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first laid-out child is taken as the top item, and the pinned header shows its
        // section.
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // 下一组的标题到达顶部时把当前标题推上去
        int top = 0;
        // Push-up example: with mHeight 96, the top item's bottom at 60, and the next item
        // starting a new section, top becomes -36. The pinned header then spans -36 to 60 and ends
        // exactly where the next section's header begins, so the two do not overlap.
        if (position + 1 < mData.size() && isFirst(position + 1) && child.getBottom() < mHeight) {
            top = child.getBottom() - mHeight;
        }
        drawTitle(c, parent, top, section(position));
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically. fm.top is negative, so with mHeight 96, fm.top -40 and
        // fm.bottom 10, the baseline is top + 63 and the glyph box runs from top + 23 to top + 73,
        // centred on top + 48.
        c.drawText(title, parent.getPaddingLeft() + mPadding, top + (mHeight - fm.bottom - fm.top) / 2, mTextPaint);
    }
}
