/*
 * Shows a sectioned city picker in one RecyclerView. Row 0 is the current-location row when its
 * section starts with "定", row 1 is a three-column grid of hot cities when its section starts with
 * "热", and every other row is a plain city name. City taps from any row type, and the refresh
 * request from the location row, go out through OnItemClickListner. A location update replaces
 * element 0 of the list and is redrawn only while row 0 is on screen, and scrollToSection redraws
 * it again a moment after jumping to the location section. setLayoutManager must be called before
 * updateLocateState or refreshLocationItem, because both read the layout manager with no null
 * check.
 */
package com.torvalor.day.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvalor.day.R;
import com.torvalor.day.adapter.decoration.GridItemDecoration;
import com.torvalor.day.bean.LocateStateModel;
import com.torvalor.day.bean.ProvincesModel;

import java.util.List;

//城市列表适配器
public class CityLocationAdapter extends RecyclerView.Adapter<CityLocationAdapter.BaseViewHolder> {
    /**
     * Hot cities for the grid in row 1; the whole list is handed to a GridListAdapter on each
     * bind.
     */
    private List<ProvincesModel.DistrictsBeanX> mHotData;
    /**
     * Full row list, including the entries for the location row and the hot row at positions 0 and
     * 1; getItemCount returns 0 when it is null.
     */
    private List<ProvincesModel.DistrictsBeanX> mData;

    private Context mContext;
    private OnItemClickListner mOnItemClickListner;

    private static final int VIEW_TYPE_LOCATION = 0;//定位列表
    private static final int VIEW_TYPE_HOT = 1;//热门列表
    private static final int VIEW_TYPE_DEFAULT = 2;//其他列表的

    /**
     * Any value other than the three LocateStateModel states (123, 132, 321) leaves the location
     * text unchanged.
     */
    private int locateState;//定位状态：123定位中，132定位成功，321定位失败

    /**
     * Used both to test whether row 0 is visible and to jump to a section; it is set from outside
     * through setLayoutManager.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Set by every location update (the state code or the city may change); it stays set until
     * row 0 is actually redrawn while visible.
     */
    private boolean stateChanged;


//    城市列表，热门城市列表，定位状态
    public CityLocationAdapter(Context context, List<ProvincesModel.DistrictsBeanX> list, List<ProvincesModel.DistrictsBeanX> hotlist, int locateState) {
        this.mData = list;
        this.mContext = context;
        this.mHotData = hotlist;
        this.locateState = locateState;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * Replaces the row list and redraws every row; stateChanged and locateState are left as they
     * were.
     */
    public void updateData(List<ProvincesModel.DistrictsBeanX> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

//    修改定位状态
    public void updateLocateState(ProvincesModel.DistrictsBeanX location, int locateState) {
        // Element 0 is swapped for the new location, so the list must already hold at least one
        // element or remove(0) throws IndexOutOfBoundsException.
        this.mData.remove(0);
        this.mData.add(0, location);
        this.stateChanged = true;
        this.locateState = locateState;
        // Row 0 is redrawn right away only if it is on screen; otherwise stateChanged stays true
        // until a later refreshLocationItem call or scroll redraws it.
        refreshLocationItem();
    }

    //定位信息改变刷新列表
    public void refreshLocationItem() {
//        第一个元素可见时才刷新
        if (stateChanged && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            // The flag is cleared before notifying, so repeated calls redraw row 0 only once per
            // location change.
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    //滚动到指定位置
    public void scrollToSection(String section) {
        // Nothing happens when there are no rows or no section key.
        if (mData == null || mData.isEmpty() || TextUtils.isEmpty(section)) {
            return;
        }
        int size=mData.size();

        for (int i = 0; i < size; i++) {
            // Only the first character is compared, so a section of "B" scrolls to the first row
            // whose section starts with "B"; the loop stops at that first match.
            if (TextUtils.equals(section.substring(0, 1), mData.get(i).getSection().substring(0, 1))) {
                // Without a layout manager no scroll happens and the loop keeps looking, so the
                // call has no effect.
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    // Jumping to the location section schedules a redraw of row 0 about 1000 ms
                    // later if an update is still pending; this path does not clear stateChanged.
                    if (TextUtils.equals(section.substring(0, 1), "定")) {
                        new Handler().postDelayed(() -> {
                            if (stateChanged) {
                                notifyItemChanged(0);
                            }
                        }, 1000);
                    }
                    return;
                }
            }
        }
    }

//    创建view
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // The view type comes from getItemViewType; any unknown type falls back to the plain city
        // row.
        switch (viewType) {
            case VIEW_TYPE_LOCATION:
                View locationView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item_location_layout, parent, false);
                viewHolder = new LocationViewHolder(locationView);
                break;
            case VIEW_TYPE_HOT:
                View hotView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item_hot_layout, parent, false);
                viewHolder = new HotViewHolder(hotView);
                break;

            case VIEW_TYPE_DEFAULT:
                View defaultView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item_default_layout, parent, false);
                viewHolder = new DefaultViewHolder(defaultView);
                break;
            default:
                View view = LayoutInflater.from(mContext).inflate(R.layout.city_list_item_default_layout, parent, false);
                viewHolder = new DefaultViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
//      其他地区信息的赋值
        if (holder instanceof DefaultViewHolder) {
            // The position is read once at bind time and captured by the click listener, so a tap
            // reports the element that was at that position when the row was bound.
            final int layoutPosition = holder.getAdapterPosition();
            final ProvincesModel.DistrictsBeanX cityBean = mData.get(layoutPosition);
            // A null entry is skipped: no text or listener is set for the row.
            if (cityBean == null) {
                return;
            }
            ((DefaultViewHolder) holder).name.setText(cityBean.getName());
            ((DefaultViewHolder) holder).name.setOnClickListener(v -> {
                if (mOnItemClickListner != null) {
                    mOnItemClickListner.onItemClick(mData.get(layoutPosition));
                }
            });
        }

//        热门地区赋值
        if (holder instanceof HotViewHolder) {
            // A new grid adapter over the whole hot list is attached on every bind, and its taps
            // are passed unchanged to this adapter's listener.
            GridListAdapter gridListAdapter = new GridListAdapter(mContext, mHotData);
            ((HotViewHolder) holder).mRecyclerView.setAdapter(gridListAdapter);
            gridListAdapter.setmOnItemClickListner(cityBean -> {
                if (mOnItemClickListner != null) {
                    mOnItemClickListner.onItemClick(cityBean);
                }
            });
        }

//        定位信息赋值
        if (holder instanceof LocationViewHolder) {
            final int layoutlocationPosition = holder.getAdapterPosition();
            // Element 0 holds the located city; its name is shown only in the success state.
            final ProvincesModel.DistrictsBeanX cityBean = mData.get(layoutlocationPosition);
            if (cityBean == null) {
                return;
            }
            switch (locateState) {
                case LocateStateModel.FAILURE://定位失败
                    ((LocationViewHolder) holder).tvName.setText("当前定位: 定位失败");
                    break;
                case LocateStateModel.LOCATING://定位中
                    ((LocationViewHolder) holder).tvName.setText("当前定位: 正在定位...");
                    break;
                case LocateStateModel.SUCCESS://定位成功
                    ((LocationViewHolder) holder).tvName.setText("当前定位: " + cityBean.getName());
                    break;
            }
            ((LocationViewHolder) holder).tvName.setOnClickListener(v -> {
                // After success a tap selects the located city. After failure a tap only switches
                // the label to the locating text and redraws row 0, without calling the listener.
                // While locating, a tap does nothing.
                if (locateState == LocateStateModel.SUCCESS) {
                    if (mOnItemClickListner != null) {
                        mOnItemClickListner.onItemClick(cityBean);
                    }
                } else if (locateState == LocateStateModel.FAILURE){
                    locateState = LocateStateModel.LOCATING;
                    notifyItemChanged(0);
                }
            });
            ((LocationViewHolder) holder).llRefresh.setOnClickListener(v -> {
                // The rotation animation and the refreshLocation call both happen only when a
                // listener is set.
                if (mOnItemClickListner != null) {
                    Animation refresh = AnimationUtils.loadAnimation(mContext, R.anim.anim_refresh_location);
                    refresh.setInterpolator(new LinearInterpolator());
                    ((LocationViewHolder) holder).ivRefresh.startAnimation(refresh);
                    this.mOnItemClickListner.refreshLocation();
                }
            });
        }
    }

//    返回列表大小
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

//    返回定位类型，判断位置，是定位还是热点，否则则是其他列表
    @Override
    public int getItemViewType(int position) {
        // For example, position 0 with a section starting with "定" gives VIEW_TYPE_LOCATION, and
        // position 1 with a section starting with "热" gives VIEW_TYPE_HOT. The same sections at
        // any other position give VIEW_TYPE_DEFAULT.
        if (position == 0 && TextUtils.equals("定", mData.get(position).getSection().substring(0, 1))) {
            return VIEW_TYPE_LOCATION;
        }
        if (position == 1 && TextUtils.equals("热", mData.get(position).getSection().substring(0, 1))) {
            return VIEW_TYPE_HOT;
        }
        return VIEW_TYPE_DEFAULT;
    }

    public void setmOnItemClickListner(OnItemClickListner mOnItemClickListner) {
        this.mOnItemClickListner = mOnItemClickListner;
    }

//    点击某个城市及重新定位的回调
    public interface OnItemClickListner {
        /**
         * Called with the chosen city from a plain row, from a hot-grid cell, or from the location
         * row after location has succeeded.
         */
        void onItemClick(ProvincesModel.DistrictsBeanX cityBean);

        /**
         * Called when the refresh area on the location row is tapped, after its rotation animation
         * has started.
         */
        void refreshLocation();
    }

    /**
     * Common base type, so one adapter can hold all three row holders; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    //展示地点的具体信息
    public static class DefaultViewHolder extends BaseViewHolder {
        TextView name;

        DefaultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    public static class HotViewHolder extends BaseViewHolder {
        RecyclerView mRecyclerView;

        HotViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.cp_hot_list);
            mRecyclerView.setHasFixedSize(true);
            // Hot cities are laid out three per row, and the decoration is built for the same
            // three columns with spacing from the margin_16dp dimension.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));
            int spacingInPixels = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp);
            mRecyclerView.addItemDecoration(new GridItemDecoration(3, spacingInPixels));
        }
    }

    /**
     * Holds the label that shows the location state, the tappable refresh area, and the icon that
     * spins while refreshing.
     */
    public static class LocationViewHolder extends BaseViewHolder {
        TextView tvName;
        LinearLayout llRefresh;
        ImageView ivRefresh;

        LocationViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_location_name);
            llRefresh = itemView.findViewById(R.id.ll_refresh);
            ivRefresh = itemView.findViewById(R.id.iv_refresh);
        }
    }
}
