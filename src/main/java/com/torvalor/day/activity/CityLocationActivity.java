/*
 * Shows a letter-indexed list of cities to pick from, with a located-city row and a hot-city row
 * on top. initView sets up the list and its two decorations and requests the provinces. When that
 * succeeds, initProvinceList flattens every province's districts into mCityList, and only then are
 * permissions asked and AMap location started. The location listener writes into the shared
 * locationCity bean, which already sits at index 0 of mCityList, and passes it to the adapter.
 * Search runs on Enter, and emptying the field restores the full list; picking a city posts it on
 * EventBus and closes the screen.
 */
package com.torvalor.day.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.adapter.CityLocationAdapter;
import com.torvalor.day.adapter.decoration.DividerItemDecoration;
import com.torvalor.day.adapter.decoration.SectionItemDecoration;
import com.torvalor.day.bean.EventBusCityModel;
import com.torvalor.day.bean.LocateStateModel;
import com.torvalor.day.bean.ProvincesModel;
import com.torvalor.day.bean.ProvincesModel.DistrictsBeanX;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.Cn2Spell;
import com.torvalor.day.view.SideIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityLocationActivity extends BaseActivity implements SideIndexBar.OnIndexTouchedChangedListener, CityLocationAdapter.OnItemClickListner, TextWatcher {

    /**
     * Used only to hide the soft keyboard when Enter triggers a search.
     */
    InputMethodManager manager;
    @BindView(R.id.et_search)
    EditText edittextSearch;
    private CityLocationAdapter mAdapter;

    @BindView(R.id.recyview_city)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.side_index_bar)
    SideIndexBar mIndexBar;
    @BindView(R.id.city_empty_view)
    View mEmptyView;

    /**
     * Raw server response; initProvinceList rebuilds mCityList from it.
     */
    private List<ProvincesModel> mProvinceList = new ArrayList<>();
    /**
     * Passed to the adapter and the section decoration in initView, then only changed in place
     * (clear, add) and followed by notifyDataSetChanged.
     */
    private List<DistrictsBeanX> mCityList = new ArrayList<>();
    /**
     * Nine fixed hot cities filled by initHotCity, given to the adapter apart from the list rows.
     */
    private List<DistrictsBeanX> mHotList = new ArrayList<>();
    /**
     * Reused result list for initSearchCity, cleared at the start of every search.
     */
    private List<DistrictsBeanX> mSearchList = new ArrayList<>();

    /**
     * One bean for the life of the screen: it is inserted at index 0 of mCityList and later
     * updated in place by the location listener.
     */
    private DistrictsBeanX locationCity = new DistrictsBeanX();
    //定位状态：123 定位中，132 定位成功，321 定位失败
    private int locateState = LocateStateModel.LOCATING;

    @Override
    public void initView() {
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The adapter gets locateState's value at this moment (LOCATING); later changes reach it
        // only through updateLocateState.
        mAdapter = new CityLocationAdapter(this, mCityList, mHotList, locateState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The indexes 0 and 1 matter: afterTextChanged and initSearchCity fetch the section
        // decoration with getItemDecorationAt(0) and cast it.
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mCityList), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListner(this);

        //隐私合规政策在地图使用之前需要展示并获得用户同意
        AMapLocationClient.updatePrivacyShow(getApplication(), true, true);
        // Both privacy calls must come before any AMapLocationClient is built in getLocation.
        AMapLocationClient.updatePrivacyAgree(getApplication(), true);
        getProvinceList();
    }

    @Override
    public void initData() {

        // Enter is handled on ACTION_DOWN only, so one key press searches once. Empty text is
        // consumed with a toast; otherwise the listener returns false and the key event goes on to
        // its default handling.
        edittextSearch.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(edittextSearch.getApplicationWindowToken(), 0);
                }
                if (edittextSearch.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入搜索的内容");
                    return true;
                }
                initSearchCity(); //搜索城市
            }
            return false;
        });

        // Only emptying the field acts on text changes; typing itself does not search.
        edittextSearch.addTextChangedListener(this);
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
    }

    /**
     * 申请定位和存储权限，被拒绝时提示前往设置中心授权
     */
    private void checkPermissions() {
        // Below Android M (API 23) permissions are granted at install, so location starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.permission("LOCATION", "STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    getLocation();
                }

                @Override
                public void onDenied() {
                    showDialogMPermission();
                }
            }).request();
        } else {
            getLocation();
        }
    }

    private void getProvinceList() {
        showLoadingDialog();
        // The loading dialog is dismissed on both paths; on error no location is attempted, since
        // checkPermissions is reached only from doSuccess.
        APIServer.get()
                .doPostPosition(ApiConstant.getPosition())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<List<ProvincesModel>>() {
                    @Override
                    protected void doSuccess(List<ProvincesModel> provincesModelList) {
                        dialogDissmiss();
                        mProvinceList.clear();
                        mProvinceList.addAll(provincesModelList);
                        initProvinceList();
                        // Located only once the list holds the location row, which
                        // updateLocateState needs; a cached fix can come at once.
                        checkPermissions();
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTipsDialog(msg, true);
                    }
                });

    }

    private void initProvinceList() {

        // Clearing first keeps the two top rows of an earlier call out of the rebuilt list.
        mCityList.clear();
        for (ProvincesModel provincesModel : mProvinceList) {
            // Each district is copied into a new bean with only name, adcode, city code and pinyin,
            // so the list holds no server objects.
            for (int i = 0; i < provincesModel.getDistricts().size(); i++) {
                DistrictsBeanX bean = new DistrictsBeanX();
                bean.setName(provincesModel.getDistricts().get(i).getName());
                bean.setAdcode(provincesModel.getDistricts().get(i).getAdcode());
                bean.setCitycode(provincesModel.getDistricts().get(i).getCitycode());
                // Names beginning with 重 get pinyin "c" outright instead of Cn2Spell's result, so
                // they sort under C.
                if (provincesModel.getDistricts().get(i).getName().startsWith("重")) {
                    bean.setPinyin("c");
                } else {

                    bean.setPinyin(Cn2Spell.getPinYin(provincesModel.getDistricts().get(i).getName()));
                }
                mCityList.add(bean);
            }
        }
        initHotCity();
        // hotCityRow and locationCity get the Chinese labels 热门城市 and 定位城市 as their pinyin in
        // place of a letter.
        DistrictsBeanX hotCityRow = new DistrictsBeanX();
        hotCityRow.setName("东莞市");
        hotCityRow.setCitycode("441900");
        hotCityRow.setPinyin("热门城市");
        locationCity.setName("当前城市 " + "正在定位...");
        locationCity.setCitycode("0");
        locationCity.setPinyin("定位城市");
        // Sorting comes before the two top rows are inserted, so they stay at positions 0 and 1
        // whatever their labels compare to. Collections.sort is stable and the comparator reads
        // one character, so cities sharing a letter keep the server's order.
        Collections.sort(mCityList, new CityComparator());
        //将定位添加到集合
        mCityList.add(0, locationCity);
        // hotCityRow duplicates the first hot city so that position 1 carries the "热门城市" section label.
        mCityList.add(1, hotCityRow);
        mAdapter.notifyDataSetChanged();
    }

    //热门城市
    private void initHotCity() {
        DistrictsBeanX bean1 = new DistrictsBeanX();
        bean1.setName("东莞市");
        bean1.setCitycode("441900");
        bean1.setPinyin("热门城市");

        DistrictsBeanX bean2 = new DistrictsBeanX();
        bean2.setName("河源市");
        bean2.setCitycode("441624");
        bean2.setPinyin("热门城市");

        DistrictsBeanX bean3 = new DistrictsBeanX();
        bean3.setName("北京市");
        bean3.setCitycode("110100");
        bean3.setPinyin("热门城市");

        DistrictsBeanX bean4 = new DistrictsBeanX();
        bean4.setName("上海市");
        bean4.setCitycode("310100");
        bean4.setPinyin("热门城市");

        DistrictsBeanX bean5 = new DistrictsBeanX();
        bean5.setName("广州市");
        bean5.setCitycode("440117");
        bean5.setPinyin("热门城市");

        DistrictsBeanX bean6 = new DistrictsBeanX();
        bean6.setName("深圳市");
        bean6.setCitycode("440306");
        bean6.setPinyin("热门城市");

        DistrictsBeanX bean7 = new DistrictsBeanX();
        bean7.setName("天津市");
        bean7.setCitycode("120100");
        bean7.setPinyin("热门城市");

        DistrictsBeanX bean8 = new DistrictsBeanX();
        bean8.setName("成都市");
        bean8.setCitycode("510182");
        bean8.setPinyin("热门城市");

        DistrictsBeanX bean9 = new DistrictsBeanX();
        bean9.setName("武汉市");
        bean9.setCitycode("420116");
        bean9.setPinyin("热门城市");

        mHotList.clear();
        mHotList.add(bean1);
        mHotList.add(bean2);
        mHotList.add(bean3);
        mHotList.add(bean4);
        mHotList.add(bean5);
        mHotList.add(bean6);
        mHotList.add(bean7);
        mHotList.add(bean8);
        mHotList.add(bean9);
    }


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_city_location;
    }


    @Override
    public void onIndexChanged(String mSideBarLetter, int section) {
        // Scrolls by letter; the section index is not used.
        mAdapter.scrollToSection(mSideBarLetter);
    }

    @Override
    public void onItemClick(DistrictsBeanX cityBean) {
        // The event carries getAdcode(): the server's cities and the located city carry it; the
        // hot cities set only citycode.
        EventBus.getDefault().post(new EventBusCityModel(cityBean.getName(), cityBean.getAdcode()));
        finish();
    }

    @Override
    public void refreshLocation() {
        // Called from the adapter to retry; does nothing until getLocation has created the client.
        if (locationClient != null) {
            locationClient.startLocation(); //启动定位
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The section decoration and the adapter go back to the full mCityList, top rows included.
        // Non-empty text leaves the current results shown until Enter is pressed.
        if (TextUtils.isEmpty(s.toString())) {
            mEmptyView.setVisibility(View.GONE);
            ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mCityList);
            mAdapter.updateData(mCityList);
        }
    }

    /***
     * 搜索城市
     */
    private void initSearchCity() {
        // Matching is a plain substring test on names across all of mCityList, the top rows
        // included; typing 东莞 matches the hot row 东莞市 and any server city whose name contains it.
        mSearchList.clear();
        for (DistrictsBeanX city : mCityList) {
            if (city.getName().contains(edittextSearch.getText().toString())) {
                mSearchList.add(city);
            }
        }
        // The decoration gets the results even when they are empty, so it always describes the
        // same list as the search.
        Collections.sort(mSearchList, new CityComparator());
        ((SectionItemDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mSearchList);
        // With no match only the empty view is shown; the adapter keeps the rows it held before.
        if (mSearchList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mAdapter.updateData(mSearchList);
        }
    }


    /***
     * 城市比较器，按拼音首字母排序
     */
    private class CityComparator implements Comparator<DistrictsBeanX> {

        @Override
        public int compare(DistrictsBeanX lhs, DistrictsBeanX rhs) {
            // Compares the first character by UTF-16 code, so "b" sorts before "c" and any Latin
            // letter before a Chinese label such as 定 or 热; equal first characters give 0.
            return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
        }
    }


    /******************************************************************************定位****start****/

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Both branches stop the client after the first callback, so despite the 2-second interval
        // option each start delivers one fix; refreshLocation or getLocation start it again.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    locationCity.setPinyin("定位城市");
                    locationCity.setCitycode(amapLocation.getCityCode());
                    locationCity.setAdcode(amapLocation.getAdCode());
                    locationCity.setName(amapLocation.getCity());
                    locateState = LocateStateModel.SUCCESS;
                    mAdapter.updateLocateState(locationCity, locateState);
                    locationClient.stopLocation();//停止定位

                } else {
                    // The failure text comes from the GPS status code; codes outside 0 to 4 give
                    // an empty string, so the row then reads only "定位失败: ".
                    String showStatus = getGPSStatusString(amapLocation.getLocationQualityReport().getGPSStatus());
                    ToastUtils.showShort(showStatus);
                    locationCity.setPinyin("定位城市");
                    locationCity.setCitycode(amapLocation.getCityCode());
                    locationCity.setName("定位失败: " + showStatus);
                    locateState = LocateStateModel.FAILURE;
                    mAdapter.updateLocateState(locationCity, locateState);//定位失败
                    locationClient.stopLocation();//停止定位
                }
            } else {
                // Only the field changes; the adapter is not told, so the row keeps its previous
                // text.
                locateState = LocateStateModel.FAILURE;
            }
        }
    };

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    public void getLocation() {
        // Client and options are built on the first call and reused afterwards.
        if (locationClient == null) {

            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            locationOption = getDefaultOption();
            //设置定位回调和定位参数
            locationClient.setLocationListener(locationListener);
            locationClient.setLocationOption(locationOption);

        }
        // Stopping first makes each call begin a fresh request on the existing client.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client and its listener, which holds this screen, go with it.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(2000);//设置定位间隔为2秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置非单次定位
        mOption.setOnceLocationLatest(true);//设置等待wifi刷新
        // This setter is static, so the HTTP protocol applies to every AMap location client in the
        // process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(true);//设置使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }


    /**
     * The dialog cannot be cancelled by back or outside touch; OK opens this app's system details
     * page through a package: URI built from getPackageName().
     */
    private void showDialogMPermission() {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    Intent mintent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    mintent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(mintent);
                    return false;
                })
                .show();
    }


    /**
     * 根据GPS状态码返回提示信息的字符串
     */
    private String getGPSStatusString(int statusCode) {
        // Starts empty, so a code not listed below yields an empty message.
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

        }
        return str;
    }

/******************************************************************************定位****end****/

}
