/*
 * Drives the home screen. It loads a banner, a grid of course types and a paged grid of
 * recommended courses from the API, and it asks for location permission so the city name can be
 * shown from a location fix. initView wires the listeners and starts the permission check.
 * initData builds the two adapters over the lists that the response callbacks later refill, then
 * sends the first three requests. Paging state (pageNum, totalPage, isRefresh, keyWord) is shared
 * by pull-to-refresh, load-more, the two EventBus handlers and the recommendation callback. Each
 * full reload sets pageNum to 1 and isRefresh to true, so the callback replaces the list rather
 * than appending to it.
 */
package com.torvalor.day.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.activity.CityLocationActivity;
import com.torvalor.day.activity.KeChengTopActivity;
import com.torvalor.day.activity.MuBiaoDetailsActivity;
import com.torvalor.day.activity.RunDetailsActivity;
import com.torvalor.day.activity.SearchActivity;
import com.torvalor.day.adapter.KeChengAdapter;
import com.torvalor.day.adapter.TuJianAdapter;
import com.torvalor.day.bean.CouserTypeModel;
import com.torvalor.day.bean.EventBusCityModel;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.HomeBannerModel;
import com.torvalor.day.bean.HomeTuJianModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.GlideImageLoader;
import com.torvalor.day.view.BannerLayout;
import com.torvalor.day.view.JCPBRefreshLayout;
import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, BannerLayout.OnBannerItemClickListener {

    /**
     * Backing list for mAdapter; the adapter is built over this same instance, so the list is
     * cleared and refilled in place rather than replaced.
     */
    private List<CouserTypeModel> mTopList = new ArrayList<>();
    /**
     * Backing list for mTuJianAdapter; pages are appended to it, and it is cleared only when
     * isRefresh is true at response time.
     */
    private List<HomeTuJianModel.ListBean> mTuJianList = new ArrayList<>();
    /**
     * Kept in step with the banner images: entry i here matches picture i passed to bannerLayout.
     */
    private List<HomeBannerModel.AdvertiseListBean> mAdverList = new ArrayList<>();
    private KeChengAdapter mAdapter;
    private TuJianAdapter mTuJianAdapter;

    @BindView(R.id.swiperefre)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_main_title)
    LinearLayout mllTitle;
    @BindView(R.id.recyview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyview_tu)
    RecyclerView mRecyclerViewTu;
    @BindView(R.id.main_banner)
    BannerLayout bannerLayout;
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.tv_city)
    TextView mLocalName;


    /**
     * Next page to request for the recommendation list; it starts at 1 and every full reload
     * resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Page count from the last successful recommendation response; load-more stops once pageNum
     * passes it. It is 0 until the first response arrives.
     */
    private int totalPage;
    /**
     * Read in the response callback, not when the request is sent: true makes the next page
     * replace mTuJianList, false appends it.
     */
    private boolean isRefresh;

    /**
     * Filter sent with the recommendation request; inForUpDateCity sets it to the chosen city name
     * and pull-to-refresh empties it.
     */
    private String keyWord = "";

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. initView runs again when a teacher's tab
        // page gets its view back, and a second register of the same instance threw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showTransparentStatusBar();
        // Pushes the title bar down by the status bar height, because the status bar is made
        // transparent and would otherwise cover it.
        BarUtils.addMarginTopEqualStatusBarHeight(mllTitle);
        bannerLayout.setImageLoader(new GlideImageLoader());
        bannerLayout.setOnBannerItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mJcpbRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is handled by mSwipeRefreshLayout, so this layout only loads more.
        mJcpbRefreshLayout.setEnableRefresh(false);
        // The location SDK's privacy flags are set before checkPermissions can lead to getLocation
        // creating an AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(getActivity().getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(getActivity().getApplication(), true);
        checkPermissions();
    }

    @Override
    protected void initData() {
        // Five course-type columns per row; for example, 12 types fill two full rows and two cells
        // of a third row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new KeChengAdapter(mTopList);
        mRecyclerView.setAdapter(mAdapter);
        // i indexes mTopList directly, which works because the adapter was built over that list.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(getActivity(), KeChengTopActivity.class);
            intent.putExtra("id", mTopList.get(i).getId());
            intent.putExtra("title", mTopList.get(i).getName());
            startActivity(intent);
        });


        mTuJianAdapter = new TuJianAdapter(mTuJianList);
        mRecyclerViewTu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerViewTu.setAdapter(mTuJianAdapter);
        mTuJianAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Course pattern 3 opens RunDetailsActivity and any other pattern opens
            // MuBiaoDetailsActivity; both receive the course id under the key courserId.
            if (mTuJianList.get(i).getCoursePattern() == 3) {
                Intent intent = new Intent(getActivity(), RunDetailsActivity.class);
                intent.putExtra("courserId", mTuJianList.get(i).getId());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MuBiaoDetailsActivity.class);
                intent.putExtra("courserId", mTuJianList.get(i).getId());
                startActivity(intent);
            }
        });

        // isRefresh is still false here, so the first recommendation page is appended to the empty
        // list.
        getBannerList();
        getHomeTop();
        getHomeTuJian();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_main_layout;
    }

    @OnClick({R.id.tv_city, R.id.tv_search})
    public void onClick(View view) {
        // Only the two ids bound through the view binding reach this method; any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.tv_city:
                startActivity(new Intent(getActivity(), CityLocationActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The listener stops the client only after a good fix; without one it would go on locating.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once instead of waiting for the three requests to finish.
        mSwipeRefreshLayout.setRefreshing(false);
        isRefresh = true;
        pageNum = 1;
        mJcpbRefreshLayout.setEnableLoadMore(true);
        // Clears the city filter so the reload asks for unfiltered recommendations.
        keyWord = "";
        getBannerList();
        getHomeTop();
        getHomeTuJian();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is closed immediately; the new page arrives later through the
        // callback in getHomeTuJian.
        mJcpbRefreshLayout.finishLoadMore();
        isRefresh = false;
        pageNum++;
        // Example: with totalPage 3, the first two pulls request pages 2 and 3. The third pull
        // raises pageNum from 3 to 4, disables load-more and sends no request.
        if (pageNum > totalPage) {
            mJcpbRefreshLayout.setEnableLoadMore(false);
        } else {
            getHomeTuJian();
        }

    }

    @Override
    public void onItemClick(int position) {
    }

    private void getBannerList() {
        APIServer.get().doGetHomeBanner(ApiConstant.getHomeBanner())
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<HomeBannerModel>() {
            @Override
            protected void doSuccess(HomeBannerModel homeBannerModel) {
                // Both the model and its list are checked; a null list leaves the previous banner
                // and mAdverList unchanged.
                if (homeBannerModel != null) {
                    if (homeBannerModel.getAdvertiseList() != null) {
                        mAdverList.clear();
                        mAdverList.addAll(homeBannerModel.getAdvertiseList());
                        // Collects the picture URLs in list order, which keeps banner positions
                        // aligned with mAdverList.
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < homeBannerModel.getAdvertiseList().size(); i++) {
                            list.add(homeBannerModel.getAdvertiseList().get(i).getPicUrl());
                        }
                        bannerLayout.setViewUrls(list);
                    }
                }
            }

            @Override
            protected void doError(String msg, int code) {

            }
        });
    }

    private void getHomeTop() {
        APIServer.get().doPostCourseType(ApiConstant.getCourseType())
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<List<CouserTypeModel>>() {
            @Override
            protected void doSuccess(List<CouserTypeModel> couserTypeModelList) {
                // Replaces the whole type list, then notifyDataSetChanged redraws the grid.
                mTopList.clear();
                mTopList.addAll(couserTypeModelList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void doError(String msg, int code) {

            }
        });
    }

    private void getHomeTuJian() {

        // Page size is fixed at 10. pageNum and keyWord are read when the map is built, so
        // changing them later does not alter a request already sent.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        map.put("keyWord", keyWord);

        APIServer.get().doGetHomeTuJian(ApiConstant.getHomeTuJian(), map)
                .compose(RxHelper.handleResult()).subscribe(new RxObserver<HomeTuJianModel>() {
            @Override
            protected void doSuccess(HomeTuJianModel homeTuJianModel) {
                // totalPage is updated from every page, so load-more always compares against the
                // latest count.
                totalPage = homeTuJianModel.getTotalPage();
                // isRefresh is read when the response arrives, not when the request was sent.
                if (isRefresh) {
                    mTuJianList.clear();
                }
                mTuJianList.addAll(homeTuJianModel.getList());
                mTuJianAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more steps back, so the next pull asks for the same page.
                if (pageNum > 1) pageNum--;
                // Passed on after the step back so the base observer's own failure handling still
                // runs.
                super.onError(e);
            }

            @Override
            protected void doError(String msg, int code) {
                // Failure messages from the API are shown as a short toast.
                ToastUtils.showShort(msg);
            }
        });

    }

    //    声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result shows the failure text in the city view; a non-zero error code only
            // logs the GPS status and leaves the view unchanged.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    mLocalName.setText(aMapLocation.getCity());
                    // Stopping after the first good fix means continuous locating at the 2000 ms
                    // interval yields a single city update per startLocation.
                    locationClient.stopLocation();
                } else {
                    String gpsStatusString = getGPSStatusString(aMapLocation.getLocationQualityReport().getGPSStatus());
                    Log.e("GPS状态定位显示--", gpsStatusString);
                }
            } else {
                mLocalName.setText("定位失败");
            }
        }
    };

    //    声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * The client is created and configured on the first call only; later calls reuse it and
     * restart locating.
     */
    public void getLocation() {
        if (null == locationClient) {
            try {
                //初始化定位
                locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", e.toString());
            }
            //初始化定位参数
            locationOption = getDefaultOption();
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        }
        //启动定位
        locationClient.stopLocation();
        // The stopLocation call just above ends any run in progress, so each call begins a fresh
        // run.
        locationClient.startLocation();
    }

    /**
     * Continuous high-accuracy locating with address lookup, GPS first, a 2000 ms interval and a
     * 30000 ms network timeout. Because locating is continuous, the listener has to call
     * stopLocation itself.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to every option object, not only to
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(true);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度模式
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        return mOption;
    }

    private void checkPermissions() {
        // Below API 23, permissions are granted at install time, so locating starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils permission = PermissionUtils.permission("LOCATION");
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    getLocation();
                }

                @Override
                public void onDenied() {
                    // A denial leaves the client uncreated and offers the app's settings page
                    // instead.
                    showDialogMPermission();
                }
            });
            // The callback is attached first, because request is the call that starts the prompt.
            permission.request();
        } else {
            getLocation();
        }
    }

    private void showDialogMPermission() {
        // The dialog cannot be cancelled by touching outside it, so the user must choose cancel or
        // OK; OK opens this app's page in the system settings.
        MessageDialog.build((AppCompatActivity) getActivity())
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(intent);
                    return false;
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventButModel eventButModel) {
        // Only state 1001 triggers a reload and any other state is ignored. Unlike onRefresh, this
        // handler keeps keyWord, so a city filter stays in force.
        if (eventButModel.getState() == 1001) {
            mJcpbRefreshLayout.setEnableLoadMore(true);
            pageNum = 1;
            isRefresh = true;
            getHomeTuJian();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDateCity(EventBusCityModel eventBusCityModel) {
        // The chosen city becomes both the displayed name and the filter, and the list restarts
        // from page 1.
        keyWord = eventBusCityModel.getCityName();
        mLocalName.setText(keyWord);
        pageNum = 1;
        isRefresh = true;
        mJcpbRefreshLayout.setEnableLoadMore(true);
        getHomeTuJian();
    }


    //根据返回值，显示具体的定位结果。
    private String getGPSStatusString(int statusCode) {
        // Codes outside 0 to 4 return the empty string.
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "无法进行GPS定位";
                break;
            case 2:
                str = "GPS已关闭,建议开启GPS";
                break;
            case 3:
                str = "不包含GPS定位";
                break;
            case 4:
                str = "没有GPS定位权限";
                break;
            default:
                break;
        }
        return str;
    }


}
