/*
 * Shows district entries as fixed-width cells in a grid of SPAN_COUNT columns. Each cell's width
 * is computed from the screen width every time a row is bound. A tap on a cell passes that
 * district to the listener set through setmOnItemClickListner.
 */
package com.torvalor.day.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvalor.day.R;
import com.torvalor.day.bean.ProvincesModel;

import java.util.List;

public class GridListAdapter extends RecyclerView.Adapter<GridListAdapter.GridViewHolder> {

    /**
     * Divisor for the cell width calculation in onBindViewHolder.
     */
    public static final int SPAN_COUNT = 3;

    private List<ProvincesModel.DistrictsBeanX> mData;

    private Context mContext;

    private OnItemClickListner mOnItemClickListner;

    public GridListAdapter(Context context, List<ProvincesModel.DistrictsBeanX> data) {
        this.mContext = context;
        this.mData = data;
    }


    public static class GridViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;

        TextView name;

        public GridViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.cp_grid_item_layout);
            name = v.findViewById(R.id.cp_gird_item_name);
        }
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.city_grid_item_layout, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final int posit = holder.getAdapterPosition();
        // Indexes with getAdapterPosition instead of the position argument.
        final ProvincesModel.DistrictsBeanX item = mData.get(posit);
        // A null entry binds nothing, leaving the recycled cell's text, width and click listener
        // as they were.
        if (item == null) {
            return;
        }

        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int containerMargin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        int containerItemPadding = mContext.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        int containerItemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_36dp);

        // Integer math that truncates. For example, on a 1080 px wide screen at 3x density, 16dp
        // is 48 and 36dp is 108, so (1080 − 48 − 96 − 108) / 3 = 828 / 3 = 276 px per cell.
        int itemWidth =
                (screenWidth - containerItemPadding - containerMargin * 2 - containerItemMargin) / SPAN_COUNT;
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.container.setLayoutParams(layoutParams);

        holder.name.setText(item.getName());

        // Captures the bound item, so the listener receives that object rather than a position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListner != null) {
                    mOnItemClickListner.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }


    public void setmOnItemClickListner(OnItemClickListner mOnItemClickListner) {
        this.mOnItemClickListner = mOnItemClickListner;
    }

    public interface OnItemClickListner {

        /**
         * @param item 当前列表的item
         */
        void onItemClick(ProvincesModel.DistrictsBeanX item);


    }
}
