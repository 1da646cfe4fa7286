/*
 * Records a set of map points with AMap: the device location streams into onLocationChanged, and
 * each point the user confirms is stamped with the latest fix, given a title, a description and
 * uploaded images, then drawn as a marker on a dashed polyline. Every new point is also written to
 * LitePal, so an unfinished recording can be restored the next time the screen opens. saveData
 * posts the whole model to the server. When the intent sets "addTrack", the screen switches to a
 * pick mode: tapping markers toggles their selection, and either the chosen subset or the whole
 * model is posted on EventBus. createGuiJiModel, mPostitionList and mCurrentLatLng are shared by
 * the dialogs, the marker drawing, the cache and the upload.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.adapter.ImgPickGridViewAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.EventButTrackModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.PositionListModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.loadingdialog.CustomLoadingDialog;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.CustomDialog;
import com.torvalor.day.view.DigitalTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Location arrives through AMapLocationListener, because location() registers this activity on the
 * client. Camera changes drive the compass image through AMap.OnCameraChangeListener.
 */
public class CreateMapActivity extends AppCompatActivity implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener {

    private AMap aMap;
    /**
     * Created in location() only after permission is granted or the platform needs no runtime
     * request. onDestroy stops and destroys it if it was created.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Stored by activate and cleared by deactivate.
     */
    private OnLocationChangedListener mListener = null;

    /**
     * Cleared after the first fix whose error code is 0. The camera move, first coordinates,
     * address, POI name and region check therefore happen only once.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    /**
     * Assigned on every callback before any error check, so it can hold a failed fix; activate
     * reads it.
     */
    private AMapLocation aMapLocation;
    /**
     * Null until the first fix with error code 0. The location button and new points wait on it.
     */
    private LatLng mCurrentLatLng;

    @BindView(R.id.timer)
    DigitalTimer mTimer;

    private CustomLoadingDialog mTipDialog;

    private ImgPickGridViewAdapter imgPickAdapter;


    /**
     * The first successful fix as strings. They become the model's own coordinates and the cache
     * header row's coordinates.
     */
    private String mFirstLongitude;
    private String mFirstLatitude;

    /**
     * The model being built, taken from the "createMapModel" extra or created empty. Its position
     * list stays null until a point is confirmed or the cache is restored, and the close, save and
     * back handlers read that null as "nothing recorded".
     */
    private MineGuiJiModel.ListBean createGuiJiModel;

    /**
     * Built from the first fix and sent with the model and the cache header.
     */
    private String address = "";
    /**
     * The POI name of the first fix, which saveData uses as the model's title.
     */
    private String locationName = "";
    /**
     * The list handed to createGuiJiModel.setPositionList, so appends here change the model's
     * points directly. It is seeded with the incoming model's points.
     */
    private List<MineGuiJiModel.ListBean.PositionListBean> mPostitionList = new ArrayList<>();

    @BindView(R.id.ll_start)
    LinearLayout llStart;

    @BindView(R.id.tv_run)
    TextView tvRun;
    @BindView(R.id.iv_zhi_nan)
    ImageView ivZhiNan;

    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.map_view)
    MapView mMapView;
    private Unbinder mUnBinder;
    /**
     * Read once from the intent; it chooses the pick layout and the marker tap behaviour.
     */
    private boolean addTrack;
    /**
     * Holds the picked points for the partial send. Its position list is null until the first
     * marker tap in pick mode.
     */
    private MineGuiJiModel.ListBean listBean = new MineGuiJiModel.ListBean();
    /**
     * Selected points in tap order; a second tap removes the point again.
     */
    private List<MineGuiJiModel.ListBean.PositionListBean> mListSelect = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife binds the views before they are read, and
        // mMapView.onCreate runs before getMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_map);
        AppManager.getAppManager().addActivity(this);
        mUnBinder = ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);

        // Null when the screen is opened without an existing model, which is also the case where
        // the cache restore prompt may appear.
        createGuiJiModel = (MineGuiJiModel.ListBean) getIntent().getSerializableExtra("createMapModel");
        if (createGuiJiModel == null) {
            createGuiJiModel = new MineGuiJiModel.ListBean();
        } else {
            // Incoming points go into the shared list first, so new points are appended after
            // them.
            mPostitionList.addAll(createGuiJiModel.getPositionList());
        }
        addTrack = getIntent().getBooleanExtra("addTrack", false);
        // Pick mode shows the selection bar and hides the start bar; record mode does the reverse.
        llSelect.setVisibility(addTrack ? View.VISIBLE : View.GONE);
        llStart.setVisibility(addTrack ? View.GONE : View.VISIBLE);
        mTipDialog = new CustomLoadingDialog(this);
        // 获取地图控件引用
        mMapView.onCreate(savedInstanceState);

        // Always null on a fresh activity, so the map setup below runs once per instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings mUiSettings;//定义一个UiSettings对象
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象

            aMap = mMapView.getMap();
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setScaleControlsEnabled(true);

            mUiSettings.setCompassEnabled(false);
            //蓝点显示属性配置
            aMap.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();
            // The accuracy circle's stroke and fill are fully transparent, so only the custom
            // location icon shows.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.myLocationIcon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map_gps_locked));
            // The location icon rotates with the heading but the camera is not recentred.
            // Recentring is done by hand on the first fix and by the location button.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            // Field initializers run before onCreate, so the listener object already exists here.
            aMap.setOnMarkerClickListener(markerClickListener);

            aMap.setOnCameraChangeListener(this);
        }
        // These privacy calls run before checkPermissions, whose grant path builds the
        // AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplication(), true);

        // On a grant this starts location(); on a denial it shows a prompt that links to settings,
        // and no fixes ever arrive.
        checkPermissions();

        // Reads the LitePal cache and may ask whether to restore an unfinished recording.
        initLocationData();
        // The recording's clock runs from the start.
        mTimer.start();
    }

    /**
     * Sets up continuous high-accuracy updates every 1000 ms, with address data and mock locations
     * refused. Each result goes to onLocationChanged.
     */
    private void location() {
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        /*
         * 设置定位参数
         */
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }


    /**
     * A single handler serves both modes; which of these views can be tapped depends on the layout
     * chosen by addTrack.
     */
    @OnClick({R.id.ll_start, R.id.ll_location, R.id.ll_location_save, R.id.ll_save, R.id.btn_part,R.id.btn_all,R.id.iv_colse})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Closes the list screen tracked by AppManager, sends the whole model over EventBus
            // and closes this screen.
            case R.id.btn_all:
                AppManager.getAppManager().finishActivity(MineGuiJiActivity.class);
                EventBus.getDefault().post(new EventButTrackModel(createGuiJiModel));
                finish();
                break;
            case R.id.ll_start:
                showAddBiaoDiaoDialog(null);
                break;
            case R.id.iv_colse:
                // A null point list means nothing was recorded, so the screen closes without
                // asking about the cache.
                if (createGuiJiModel.getPositionList()==null){
                    finish();
                }else{
                    showExitTipsDialog();
                }
                break;
            case R.id.btn_part: {
                // This only checks for null. After any marker tap the list is mListSelect, which
                // may be empty again.
                if (listBean.getPositionList()==null){
                    ToastUtils.showShort("请选择标点");
                    return;
                }
                listBean.setTitle(createGuiJiModel.getTitle());
                // The track's id goes with the chosen points, so the course gets its map id.
                listBean.setId(createGuiJiModel.getId());
                AppManager.getAppManager().getActivity(MineGuiJiActivity.class).finish();
                EventBus.getDefault().post(new EventButTrackModel(listBean));
                finish();
            }
            break;
            // With no points yet, this opens the add dialog. Otherwise it hands the model to
            // CreateGuiJiActivity.
            case R.id.ll_save:
                if (createGuiJiModel.getPositionList()==null){
                    showAddBiaoDiaoDialog(null);
                }else{
                    intent = new Intent(this, CreateGuiJiActivity.class);
                    intent.putExtra("createGuiJiModel", createGuiJiModel);
                    startActivity(intent);
                }
                break;
            case R.id.ll_location:
                // Does nothing until a successful fix has arrived.
                if (mCurrentLatLng == null) return;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
                break;
            case R.id.ll_location_save:
                // With points, it confirms first and then uploads through saveData.
                if (createGuiJiModel.getPositionList()==null){
                    showAddBiaoDiaoDialog(null);
                }else{
                    showSaveTipsDialog();
                }

                break;
            default:
                break;
        }
    }

    /**
     * A null argument creates a new point at the current fix. A non-null argument edits that point
     * object in place, and since the point sits inside mPostitionList the edit needs no re-add.
     */
    private void showAddBiaoDiaoDialog(MineGuiJiModel.ListBean.PositionListBean positionList) {
        // The dialog's working image list, shared with the grid adapter and the upload callback.
        // Prefilled URLs are copied in, so an edit that is closed without confirming leaves the
        // point's own list untouched.
        List<String> url = new ArrayList<>();
        MineGuiJiModel.ListBean.PositionListBean finalPositionList = positionList == null
                ? new MineGuiJiModel.ListBean.PositionListBean() : positionList;
        //创建dialog, 此处传入自定义样式id
        CustomDialog dialog = new CustomDialog(this, ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight() * 3 / 4,
                R.layout.dialog_creat_question_map, R.style.dialog_bottom_in,
                Gravity.BOTTOM);
        //设置点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        //展示自定义dialog
        dialog.show();
        EditText biaoDiaoTitle = dialog.findViewById(R.id.et_biaodiao_title);
        EditText biaoDiaoMiaoshu = dialog.findViewById(R.id.et_biaodiao_miaoshu);
        GridView imgGridView = dialog.findViewById(R.id.gv_picture);
        LinearLayout llClose = dialog.findViewById(R.id.ll_close);
        Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
        // Closing the dialog discards the typed text and the uploads; nothing is saved.
        llClose.setOnClickListener(view -> dialog.dismiss());

        if (positionList!=null){
            biaoDiaoTitle.setText(positionList.getPositionTitle());
            biaoDiaoMiaoshu.setText(positionList.getRemark());
            url.addAll(positionList.getUrl());
        }
        imgPickAdapter = new ImgPickGridViewAdapter(this, url);
        imgGridView.setAdapter(imgPickAdapter);
        // Only the first picked image is uploaded. A compressed file is preferred; otherwise, on
        // Android Q and above, the content URI is turned into a file, and below Q the raw path is
        // used.
        imgPickAdapter.setOnAddItemClick(() -> {
            new PickerImgDialog().showPicChooseDialog(CreateMapActivity.this, list -> {
                if (list.get(0).isCompressed()) {
                    // 已经被压缩
                    if (list.size() != 0) {
                        getupLoadImg(new File(list.get(0).getCompressPath()), url);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (list.size() != 0) {
                            getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(list.get(0).getPath()), this), url);
                        }
                    } else {
                        if (list.size() != 0) {
                            getupLoadImg(new File(list.get(0).getPath()), url);
                        }
                    }
                }

            });
        });

        // The checks run in order: title, then description, then at least one uploaded image. The
        // first failure shows a toast and leaves the dialog open.
        btnConfirm.setOnClickListener(view -> {
            if (TextUtils.isEmpty(biaoDiaoTitle.getText().toString().trim())) {
                ToastUtils.showShort("请输入标点标题");
            } else if (TextUtils.isEmpty(biaoDiaoMiaoshu.getText().toString().trim())) {
                ToastUtils.showShort("请输入标点描述");
            } else if (url.size() == 0) {
                ToastUtils.showShort("请上传标点图片");
            } else {
                if (positionList==null){
                    // A new point takes the latest fix: until onLocationChanged has set
                    // mCurrentLatLng the dialog stays open.
                    if (mCurrentLatLng == null) return;
                    finalPositionList.setLatitude(mCurrentLatLng.latitude + "");
                    finalPositionList.setLongitude(mCurrentLatLng.longitude + "");
                    finalPositionList.setPositionTitle(biaoDiaoTitle.getText().toString().trim());
                    finalPositionList.setRemark(biaoDiaoMiaoshu.getText().toString().trim());
                    finalPositionList.setUrl(url);

                    mPostitionList.add(finalPositionList);

                    // mCurrentLatLng is first set in the same callback that fills the first
                    // coordinates and the address, so these are already set by the time a new
                    // point passes the null check.
                    createGuiJiModel.setLatitude(mFirstLatitude);
                    createGuiJiModel.setLongitude(mFirstLongitude);
                    createGuiJiModel.setPositionList(mPostitionList);
                    createGuiJiModel.setAddress(address);
                    // Each new point is also appended to the LitePal cache, so it survives the
                    // screen closing before upload.
                    initSaveData(finalPositionList);

                }else{
                    finalPositionList.setPositionTitle(biaoDiaoTitle.getText().toString().trim());
                    finalPositionList.setRemark(biaoDiaoMiaoshu.getText().toString().trim());
                    finalPositionList.setUrl(url);
                }

                // Redraws every marker from the model without moving the camera.
                initMarker(createGuiJiModel,false);
                dialog.dismiss();
            }
        });
    }


    /**
     * Clears the map and redraws every point as a marker, with one dashed polyline in list order.
     * In pick mode the icon shows the selection state. Otherwise the first point gets the start
     * icon, the last the end icon and the others the edit icon; with three points that gives
     * start, edit, end, and a single point gets start because index 0 is tested first. With isScan
     * the camera animates to fit all the points.
     */
    private void initMarker(MineGuiJiModel.ListBean listBean,boolean isScan) {
        aMap.clear();
        List<LatLng> mPolyLineLatlng = new ArrayList<>();
        BitmapDescriptor bitmapDescriptor;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < listBean.getPositionList().size(); i++) {
            if (addTrack){
                bitmapDescriptor = listBean.getPositionList().get(i).isSelect()?BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_edit_color)):
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_edit));
            }else{
                if (i == 0) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_start));
                } else if (i == createGuiJiModel.getPositionList().size() - 1) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_end));
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_edit));
                }
            }
            // Coordinates are stored as strings, so a null or non-numeric value throws here.
            Double mapLng = Double.valueOf(listBean.getPositionList().get(i).getLongitude());
            Double mapLat = Double.valueOf(listBean.getPositionList().get(i).getLatitude());
            LatLng latLng = new LatLng(mapLat, mapLng);
            mPolyLineLatlng.add(latLng);
            builder.include(latLng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            markerOptions.visible(true);
            markerOptions.icon(bitmapDescriptor);
            markerOptions.setFlat(false);//设置marker平贴地图效果
            // Each marker carries its point object, which the click listener reads back.
            aMap.addMarker(markerOptions).setObject(listBean.getPositionList().get(i));
        }

        // A 12-pixel dashed line in colorPrimary joins the points in list order.
        aMap.addPolyline(new PolylineOptions()
                .addAll(mPolyLineLatlng)
                .width(12)
                .color(getResources().getColor(R.color.colorPrimary))
                .setDottedLine(true));
        if (isScan){
            // 150 pixels of padding keep the edge markers clear of the screen border.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
        }
    }

    /**
     * Writes one header row, holding the first-fix address and coordinates, only when the header
     * table is empty. It then writes every point as its own row with coordinates, title, remark
     * and image URLs.
     */
    private void initSaveData(MineGuiJiModel.ListBean.PositionListBean listBean) {
        List<PositionListModel> positionListModels = LitePal.findAll(PositionListModel.class);
        PositionListModel saveModel = new PositionListModel();
        if (positionListModels.size() == 0) {
            saveModel.setAddress(address);
            saveModel.setLatitude(mFirstLatitude);
            saveModel.setLongitude(mFirstLongitude);
            saveModel.save();
        }
        PositionListModel.PositionListBean cachedPoint = new PositionListModel.PositionListBean();
        cachedPoint.setLatitude(listBean.getLatitude());
        cachedPoint.setLongitude(listBean.getLongitude());
        cachedPoint.setPositionTitle(listBean.getPositionTitle());
        cachedPoint.setRemark(listBean.getRemark());
        cachedPoint.setUrl(listBean.getUrl());
        cachedPoint.save();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets its lifecycle calls, ButterKnife is unbound and the activity leaves
        // AppManager's list.
        mMapView.onDestroy();
        mUnBinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        // The client is null when permission was denied, which is why it is checked.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Clears the overlays, centres on the last stored fix and keeps the listener.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory
                .changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is success; any other code is only logged.
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Every successful fix updates the current position, which new points and the
                // location button use.
                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
                    mFirstLongitude = aMapLocation.getLongitude() + "";
                    mFirstLatitude = aMapLocation.getLatitude() + "";
                    // Country, province, city, district, street and number, the province once.
                    address = new StringBuffer()
                            .append(aMapLocation.getCountry() + aMapLocation.getProvince() +
                                    aMapLocation.getCity() +
                                    aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum()).toString();
                    locationName = aMapLocation.getPoiName();
                    isFirstLoc = false;
                    // An incoming model's points are drawn only now, so the camera fit has a real
                    // map position behind it.
                    if (createGuiJiModel.getPositionList()!=null){
                        initMarker(createGuiJiModel,true);
                    }
                    // The region check runs in record mode only. When an "areacode" preference
                    // exists it is compared with the fix's adCode; otherwise a non-empty
                    // "citycode" is compared with the fix's city code. A mismatch shows a dialog
                    // whose OK button closes the screen.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("areacode"))) {
                        if (!addTrack && !TextUtils.isEmpty(SPUtils.getInstance().getString("citycode")) && !aMapLocation.getCityCode().equals(SPUtils.getInstance().getString("citycode"))) {
                            showTipsDialog("当前位置不在你所属地区,无法添加轨迹!", true);
                        }
                    } else {
                        if (!addTrack && !TextUtils.isEmpty(SPUtils.getInstance().getString("areacode")) && !aMapLocation.getAdCode().equals(SPUtils.getInstance().getString("areacode"))) {
                            showTipsDialog("当前位置不在你所属地区,无法添加轨迹!", true);
                        }
                    }
                }
            } else {
                Log.e("TAG", "定位失败");
            }
        }
    }

    /**
     * Shows the loading dialog only if it is not already showing, so an overlapping request does
     * not stack a second one.
     */
    public void showLoadingDialog() {
        synchronized (this) {
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }
        }
    }

    public void dialogDissmiss() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * The dialog cannot be cancelled. isFinish decides whether its OK button also closes the
     * activity.
     */
    public void showTipsDialog(String msg, boolean isFinish) {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(msg)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (baseDialog, v) -> {
                    if (isFinish) {
                        finish();
                    }

                    return false;
                }).show();
    }


    /**
     * Sends the file as a multipart part named "file" under its own name. The server's string
     * reply is appended to the dialog's image list and the grid is refreshed. On error the loading
     * dialog closes and a message is shown, while the add dialog stays open.
     */
    private void getupLoadImg(File file, List<String> url) {
        showLoadingDialog();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        APIServer.get()
                .doPostupLoadImg(ApiConstant.getUpLoadImg(), body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String value) {
                        dialogDissmiss();
                        url.add(value);
                        imgPickAdapter.setDatas(url);
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTipsDialog(msg, false);
                    }
                });

    }

    /**
     * In pick mode the marker's object is the same instance as the model's list entry, because
     * initMarker is always given createGuiJiModel here. So after the loop, object.isSelect()
     * already holds the flipped flag, and it decides whether the point joins or leaves
     * mListSelect. In record mode a tap opens the edit dialog for that point.
     */
    private AMap.OnMarkerClickListener markerClickListener = (new AMap.OnMarkerClickListener() {
        // marker对象被点击时回调的接口
        // 返回 true 则表示接口已响应事件，否则返回false
        @Override
        public boolean onMarkerClick(Marker marker) {
            MineGuiJiModel.ListBean.PositionListBean object = (MineGuiJiModel.ListBean.PositionListBean) marker.getObject();
            if (addTrack){
                for (int i = 0; i < createGuiJiModel.getPositionList().size(); i++) {
                    // Every model point whose id equals the tapped one's is flipped, so points
                    // sharing an id flip together.
                    if (createGuiJiModel.getPositionList().get(i).getId().equals(object.getId())){
                        createGuiJiModel.getPositionList().get(i).setSelect(!createGuiJiModel.getPositionList().get(i).isSelect());
                    }
                }
                if (object.isSelect()) {
                    mListSelect.add(object);
                } else {
                    mListSelect.remove(object);
                }
                listBean.setPositionList(mListSelect);
                initMarker(createGuiJiModel,false);
            }else{
                showAddBiaoDiaoDialog(object);
            }
            return false;
        }
    });

    private void checkPermissions() {
        // Android6.0以上的用户需要主动申请定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests the location and storage groups at runtime. Below Android 6.0 they are
            // granted at install, so location() starts at once.
            PermissionUtils.permission("LOCATION", "STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    location();
                }

                @Override
                public void onDenied() {
                    showDialogMPermission();
                }
            }).request();
        } else {
            location();
        }
    }

    /**
     * The OK button opens this app's system details page through a "package:" URI built from the
     * package name; cancel only closes the prompt.
     */
    private void showDialogMPermission() {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return false;
                }).show();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Runs on every camera change, so the compass follows a map rotation while it happens.
        startIvCompass(cameraPosition.bearing);
    }

    /**
     * Replaced on each camera change; lastBearing remembers where the previous rotation ended.
     */
    private RotateAnimation rotateAnimation;
    private float lastBearing = 0;

    /**
     * Turns the compass opposite to the map: a bearing of 90 degrees gives 360 - 90 = 270. The
     * animation starts from lastBearing, pivots on the image centre and keeps its end angle
     * through setFillAfter.
     */
    private void startIvCompass(float cameraAngle) {
        cameraAngle = 360 - cameraAngle;
        rotateAnimation = new RotateAnimation(lastBearing, cameraAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        ivZhiNan.startAnimation(rotateAnimation);
        lastBearing = cameraAngle;
    }

    private void initLocationData() {
        // The restore prompt appears only when a cached header row exists, and only when a new
        // track is recorded: in edit and pick modes it would merge the draft into another track.
        List<PositionListModel> positionListModels = LitePal.findAll(PositionListModel.class);
        if (positionListModels.size() != 0 && !getIntent().hasExtra("createMapModel")) {
            showLocationDataTip();
        }
    }


    public void showLocationDataTip() {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage("是否使用本地缓存数据?")
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setCancelButton("不使用", (baseDialog, v) -> {
                    // Declining deletes both the cached points and the header row, so the prompt
                    // does not return on the next visit.
                    LitePal.deleteAll(PositionListModel.PositionListBean.class);
                    LitePal.deleteAll(PositionListModel.class);
                    return false;
                })
                .setOkButton("使用", (baseDialog, v) -> {
                    initData();
                    return false;
                }).show();
    }

    /**
     * Turns every cached point row into a model point appended to mPostitionList, then takes the
     * coordinates and address from the first header row. The caller's prompt appears only when a
     * header row exists, so index 0 is present. Restored points carry no id, and the markers are
     * redrawn without a camera fit.
     */
    private void initData() {
        List<PositionListModel> positionListModels = LitePal.findAll(PositionListModel.class);
        List<PositionListModel.PositionListBean> cachedPoints = LitePal.findAll(PositionListModel.PositionListBean.class);
        for (int i = 0; i < cachedPoints.size(); i++) {
            MineGuiJiModel.ListBean.PositionListBean point = new MineGuiJiModel.ListBean.PositionListBean();
            point.setLongitude(cachedPoints.get(i).getLongitude());
            point.setLatitude(cachedPoints.get(i).getLatitude());
            point.setRemark(cachedPoints.get(i).getRemark());
            point.setPositionTitle(cachedPoints.get(i).getPositionTitle());
            point.setUrl(cachedPoints.get(i).getUrl());
            this.mPostitionList.add(point);
        }

        createGuiJiModel.setLatitude(positionListModels.get(0).getLatitude());
        createGuiJiModel.setLongitude(positionListModels.get(0).getLongitude());
        createGuiJiModel.setPositionList(this.mPostitionList);
        createGuiJiModel.setAddress(positionListModels.get(0).getAddress());
        initMarker(createGuiJiModel,false);
    }

    public void showSaveTipsDialog() {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage("确定缓存轨迹吗?")
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    saveData();
                    return false;
                }).show();
    }

    /**
     * Declining clears the cache and closes the screen. Accepting uploads through saveData, which
     * closes the screen only on success.
     */
    public void showExitTipsDialog() {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage("需要缓存轨迹吗?")
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setCancelButton("不缓存", (baseDialog, v) -> {
                    LitePal.deleteAll(PositionListModel.PositionListBean.class);
                    LitePal.deleteAll(PositionListModel.class);
                    finish();
                    return false;
                })
                .setOkButton("缓存", (baseDialog, v) -> {
                    saveData();
                    return false;
                }).show();
    }

    /**
     * Before sending, the title is set to the first fix's POI name, and the URL, target list,
     * share status and status are reset. A model without an id is posted to the add endpoint, one
     * with an id to the update endpoint. On success the server's message is shown, the cache is
     * cleared, an EventButModel with code 1000 is posted and the screen closes. On failure the
     * cache and the screen stay.
     */
    private void saveData() {
        showLoadingDialog();
        createGuiJiModel.setTitle(locationName);
        createGuiJiModel.setUrl("");
        createGuiJiModel.setTargetList(null);
        createGuiJiModel.setShareStatus("");
        createGuiJiModel.setStatus(0);
        String url = TextUtils.isEmpty(createGuiJiModel.getId()) ?
                ApiConstant.getAddTrack()
                : ApiConstant.getUpdateTrack();
        APIServer.get()
                .doPostAddTrack(url, createGuiJiModel)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String value) {
                        dialogDissmiss();
                        ToastUtils.showShort(value);
                        LitePal.deleteAll(PositionListModel.PositionListBean.class);
                        LitePal.deleteAll(PositionListModel.class);
                        EventBus.getDefault().post(new EventButModel(1000));
                        finish();
                    }

                    @Override
                    protected void doError(String msg, int code) {
                        dialogDissmiss();
                        showTipsDialog(msg, false);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With recorded points, the back key opens the exit dialog and returns without calling
        // super, leaving the decision to close to that dialog's buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (createGuiJiModel.getPositionList()!=null){
                showExitTipsDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
