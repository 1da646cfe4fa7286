/*
 * Backs a grid of picked image paths with at most three cells. While there are fewer than three
 * paths, a trailing add cell appears. The add cell hides the delete icon and calls onAddImage.
 * Each image cell loads its path, and its delete icon asks for confirmation before removing the
 * path. The adapter works on the list object it was given, so any deletion also shows in the
 * caller's list and in getDatas.
 */
package com.torvalor.day.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.view.image.RoundedImageView;

import java.util.List;

public class ImgPickGridViewAdapter extends BaseAdapter {

    /**
     * View type ids from getItemViewType: VIEW_ZERO for the add cell, VIEW_ONE for an image cell.
     */
    private int VIEW_ZERO = 0;
    private int VIEW_ONE = 1;
    private int VIEW_TOW = 2;

    private Context mContext;
    private List<String> list;
    private LayoutInflater mInflater;

    public ImgPickGridViewAdapter(Context context, List<String> localList) {
        mContext = context;
        list = localList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Worked values: a null list gives 1 (only the add cell), 0 paths give 1, 2 paths give 3
        // (two images plus the add cell), and 3 or more give 3 (three images and no add cell, with
        // any extra paths not shown).
        int count = 1;
        if (list != null) {
            count = list.size() < 3 ? list.size() + 1 : 3;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return VIEW_ZERO;
        }
        return VIEW_ONE;
    }

    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        // The add cell is the one just past the last path; once there are three or more paths the
        // count stops at 3, so that index is never reached.
        return position == size;
    }

    @Override
    public Object getItem(int i) {
        // Valid only for image positions; the add cell's position has no list entry.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so ListView only hands back a recycled view of the same kind.
        return 2;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Standard convertView reuse: holder views are looked up once and kept in the tag.
        if (null == converView) {
            holder = new ViewHolder();
            converView = mInflater.inflate(R.layout.image_grid_item, viewGroup, false);
            holder.ivPic = converView.findViewById(R.id.iv_image);
            holder.ivDelete = converView.findViewById(R.id.iv_delete);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }

        if (getItemViewType(position) == VIEW_ZERO) {
            // The add cell hides the delete icon, because a recycled cell may have shown one.
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onAddItemClick) {
                        onAddItemClick.onAddImage();
                    }
                }
            });
        } else {

            String path = list.get(position);
            Glide.with(mContext).load(path).centerCrop().into(holder.ivPic);

            // The position is captured at bind time; after a removal, notifyDataSetChanged rebinds
            // the cells, so the captured positions are fresh again.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTip(position);
                }
            });
        }
        return converView;
    }

    /**
     * 提示确认删除
     */
    private void showTip(final int position) {
        // The context must be an AppCompatActivity for the dialog builder cast.
        MessageDialog.build((AppCompatActivity) mContext)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("要删除这张图片吗?")
                .setCancelButton("取消")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Removes the path from the shared list, so the caller's list loses it
                        // too, and the add cell reappears if the count drops below three.
                        list.remove(position);
                        notifyDataSetChanged();
                        return false;
                    }
                }).show();
    }

    /**
     * 获取已选图片地址
     */
    public List<String> getDatas() {
        // Returns the same list object the adapter edits, deletions included.
        return list;
    }


    /**
     * 设置图片数据
     */
    public void setDatas(List<String> imgList) {
        // Adopts the new list by reference and redraws; null is allowed and shows only the add
        // cell.
        list = imgList;
        notifyDataSetChanged();
    }


    class ViewHolder {
        private RoundedImageView ivPic;
        private ImageView ivDelete;
    }

    public interface OnAddItemClick {

        void onAddImage();
    }

    /**
     * Null until setOnAddItemClick is called; taps on the add cell are ignored until then.
     */
    private OnAddItemClick onAddItemClick;

    public void setOnAddItemClick(OnAddItemClick onAddItemClick) {
        this.onAddItemClick = onAddItemClick;
    }
}
