/*
 * Shows a course's chapter points on a map, follows the user's position and lets them clock in at
 * each point. onCreate sets up the map and asks for permissions; once granted, location() starts
 * fixes every second into onLocationChanged. The first good fix loads the course through
 * getCouserDetails, and initMarker draws the points and picks chaptersBean, the first chapter not
 * yet clocked in. The start button starts the timer, then checks distance and walks through the
 * details dialog, question dialog, photo upload, answerQuestion and clickQuestion. Fields such as
 * chaptersBean, mCurrentLatLng, imgPath, answer, startTime and clockTime carry state between these
 * dialogs and requests.
 */
package com.torvalor.day.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.util.TextInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.adapter.ImgAdapter;
import com.torvalor.day.adapter.QuestionSelectAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.bean.ClickZhangModel;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.DaKaSuccessModel;
import com.torvalor.day.bean.EventBusStudentModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.loadingdialog.CustomLoadingDialog;
import com.torvalor.day.overlay.WalkRouteOverlay;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.AMapUtil;
import com.torvalor.day.utils.GPSUtils;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.utils.PlayMusicUtils;
import com.torvalor.day.utils.WXShareUtils;
import com.torvalor.day.view.CustomDialog;
import com.torvalor.day.view.DigitalTimer;
import com.torvalor.day.view.SharePopuwindow;
import com.torvalor.day.view.image.RoundedImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 高德地图
 */
public class MapActivity extends AppCompatActivity implements LocationSource,
        AMapLocationListener, PickerImgDialog.OnCompleteImgSelectListener,
        RouteSearch.OnRouteSearchListener, AMap.OnCameraChangeListener, DialogInterface.OnDismissListener {

    /**
     * The activity forwards its onCreate, onResume, onPause, onDestroy and onSaveInstanceState
     * calls to this view.
     */
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.rl_container)
    RelativeLayout rlContant;
    /**
     * Shows the estimated walking time and length. It is visible only while a walking route is
     * drawn.
     */
    @BindView(R.id.firstline)
    TextView mRotueTimeDes;
    @BindView(R.id.tv_run)
    TextView tvRun;
    /**
     * Shows the course distance divided by 1000, with two decimals and the suffix KM.
     */
    @BindView(R.id.tv_lenth)
    TextView tvLenth;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    /**
     * Started on the first tap of the start button and stopped when a details load reports the
     * course completed.
     */
    @BindView(R.id.timer)
    DigitalTimer mTimer;
    /**
     * Compass image that startIvCompass rotates against the map bearing.
     */
    @BindView(R.id.iv_zhi_nan)
    ImageView ivZhiNan;
    /**
     * Anchor view for the share popup in showWxShareDialog.
     */
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    private Unbinder mUnBinder;
    /**
     * Created in location() and stopped and destroyed in onDestroy. It stays null if location()
     * never ran.
     */
    private AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set by activate and cleared by deactivate.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * True until the first successful fix. It gates the one-time course load, camera centring and
     * address capture.
     */
    private boolean isFirstLoc = true;
    private AMap aMap;
    private RouteSearch routeSearch;
    private WalkRouteResult mWalkRouteResult;
    /**
     * isClearRoute flips on each route tap, so taps alternate between drawing and removing the
     * route. isFirstClick records that the start tap has already started the timer. isClick is set
     * after a clock-in succeeds, so a later details load that reports completion plays the finish
     * sound.
     */
    private boolean isClearRoute, isFirstClick, isClick;

    /**
     * Latest successful fix, null until the first one. It is the origin for the distance check,
     * route search, navigation and the location sent with a clock-in.
     */
    private LatLng mCurrentLatLng;
    /**
     * Last location passed to onLocationChanged, stored even when that fix failed.
     */
    private AMapLocation aMapLocation;
    private CustomLoadingDialog mTipDialog;
    /**
     * Course details from the latest getCouserDetails success. It is null until the first load,
     * and the start, route and navigation taps return early while it is null.
     */
    private CreateKeChengModel mMuBiaoDetailsModel;
    private CustomDialog mQDialog;
    /**
     * Photo slot of the open question dialog; a successful upload loads its image here.
     */
    private RoundedImageView imageView;
    /**
     * Letter of the option last tapped in a single-choice question.
     */
    private String answer_select = "";
    /**
     * Path returned by the upload request, sent as the clock-in's picture. It is reset when a
     * clock-in starts from the details dialog and after a clock-in that needs no review.
     */
    private String imgPath = "";
    /**
     * Address text built once from the first fix and shown in the question dialog.
     */
    private String address = "";
    /**
     * Read from the intent extra "courserId" and sent with both the details request and the
     * clock-in.
     */
    private String courserId;
    /**
     * Target chapter. initMarker sets it to the first chapter not clocked in, or to the last
     * chapter when every chapter is clocked in.
     */
    private CreateKeChengModel.ChaptersBean chaptersBean;
    /**
     * One-based position of chaptersBean in the chapter list.
     */
    private int chapterCount = 0;
    /**
     * Answer text sent with the clock-in.
     */
    private String answer = "";
    /**
     * startTime is taken when the details dialog's clock-in button is tapped, and clockTime when
     * the clock-in is submitted. Both are epoch milliseconds, sent as strings.
     */
    private long startTime, clockTime;
    private CustomDialog resultDialog;
    private CustomDialog waitingDialog;
    /**
     * Angle where the compass animation last ended, in degrees. The next animation starts from
     * here so the image turns on from its current angle.
     */
    private float lastBearing = 0;
    private RotateAnimation rotateAnimation;
    /**
     * Stays 0 until a review event with state 10002 arrives. onDismiss finishes the activity only
     * while it is 0.
     */
    private int status = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Registers this activity with the app-wide activity manager.
        AppManager.getAppManager().addActivity(this);
        mUnBinder = ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        // Subscribes inForUpDate to review results. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTipDialog = new CustomLoadingDialog(this);

        // Null when the intent has no such extra; it is still sent as the course id.
        courserId = getIntent().getStringExtra("courserId");

        // The map view must receive onCreate with the saved state before getMap is used below.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap is always null on a fresh instance, so this setup runs once per onCreate.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setCompassEnabled(false);

            aMap.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Fully transparent stroke and fill hide the accuracy circle, leaving only the custom
            // icon.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_gps_locked));
            // The location dot follows the fix and turns with the device heading but does not
            // re-centre the camera, so the user can pan freely.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            aMap.setMyLocationStyle(myLocationStyle);
            // 设置初始缩放地图
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            //地图旋转
            aMap.setOnCameraChangeListener(this);
        }
        // The location SDK's privacy consent is set here, before checkPermissions can lead to
        // location() creating the client.
        AMapLocationClient.updatePrivacyShow(getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplication(), true);

        //检查权限
        checkPermissions();
    }

    /**
     * Starts continuous high-accuracy updates every 1000 ms with addresses and with mock locations
     * refused. Results go to onLocationChanged. It is called after permissions are granted, or
     * directly below Android M.
     */
    private void location() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @OnClick({R.id.ll_start, R.id.ll_location, R.id.ll_walk_route, R.id.ll_navigation, R.id.iv_colse})
    public void onClick(View view) {
        // One handler serves five views, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_colse:
                finish();
                break;
            //视角还原到自己的位置
            case R.id.ll_location:
                // No fix yet means nothing to return to.
                if (mCurrentLatLng == null) return;
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));
                break;
            //开始跑步或打卡
            case R.id.ll_start:
                // mMuBiaoDetailsModel and chaptersBean are set only after the course details load,
                // which starts on the first location fix; until then the tap does nothing.
                if (mMuBiaoDetailsModel == null) return;
                // A completed course opens the finish screen with the course's clock time and id
                // instead of clocking in.
                if (mMuBiaoDetailsModel.isIsCompleted()) {
                    Intent intent = new Intent(MapActivity.this, CouserFinishActivity.class);
                    intent.putExtra("clockTime", mMuBiaoDetailsModel.getClockTime());
                    intent.putExtra("courseId", mMuBiaoDetailsModel.getId());
                    startActivity(intent);
                } else {
                    // The first tap only starts the run: new background, timer started, label
                    // hidden, start sound played. Later taps try to clock in at chaptersBean.
                    if (!isFirstClick) {
                        llStart.setBackground(getResources().getDrawable(R.drawable.icon_map_click));
                        mTimer.start();
                        tvRun.setVisibility(View.GONE);
                        isFirstClick = true;
                        playVoice("start_position");
                    } else {
                        //判断打卡 的位置距离
                        String[] strings = chaptersBean.getLocation().split(",");
                        Double doubleLatiude = Double.parseDouble(strings[0]);
                        Double doubleLongtitude = Double.parseDouble(strings[1]);
                        LatLng latLng = new LatLng(doubleLatiude, doubleLongtitude);
                        // Straight-line distance in metres between the latest fix and the chapter
                        // point.
                        float distance = AMapUtils.calculateLineDistance(mCurrentLatLng, latLng);
                        //判断是不是在打卡范围内
                        if (distance > chaptersBean.getPunchRange()) {
                            showTipsDialog("不在打卡范围内,距离" + AMapUtil.getFriendlyLength((int) distance), false);
                        } else {
                            // Within range, the user sees the chapter details before clocking in.
                            showChapterDetailsDialog();
                        }
                    }
                }

                break;
            //进行路线规划和路线取消
            case R.id.ll_walk_route:
                if (mMuBiaoDetailsModel == null) return;
                // The first tap searches a walking route to the target chapter. The next tap hides
                // the time label and calls initMarker, whose aMap.clear() also removes the drawn
                // route.
                if (!isClearRoute) {
                    //地图上面进行路线规划
                    routeSerchWay();
                } else {
                    mRotueTimeDes.setVisibility(View.GONE);
                    initMarker(mMuBiaoDetailsModel);
                }
                isClearRoute = !isClearRoute;
                break;
            //跳转到高德地图实现步行路线导航
            case R.id.ll_navigation:
                if (mMuBiaoDetailsModel == null) return;
                // Hands off to the SDK's walking navigation page toward the target chapter.
                routeWayNavigation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Runs on every resume, so coming back from the settings screen with GPS still off shows
        // the prompt again.
        initGPS();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if location() ran, so it is stopped and destroyed only then.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
        mUnBinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Clears every overlay and centres on the last stored location before the map takes the
        // listener.
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before the checks, so it may hold a failed or null result.
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; any other code only logs.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                // 如果不设置标志位，此时再拖动地图时，它会不断将地图移动到当前的位置
                mCurrentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The course loads only after a position exists, so the start button's distance
                // check always has an origin.
                if (isFirstLoc) {
                    getCouserDetails();

                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurrentLatLng));//设置地图中心点为当前位置
                    //设置地址
                    StringBuffer addressStringBuffer = new StringBuffer();
                    // The province is appended once; GPS-only fixes may return empty address
                    // parts.
                    addressStringBuffer.append(aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    address = addressStringBuffer.toString();
                    isFirstLoc = false;
                }
            } else {
                Log.e("TAG", "定位失败");
            }
        }
    }

    /**
     * Shows the loading dialog and posts the course id. On success it stores the model, shows or
     * hides the start controls, shows the distance, reflects completion and redraws the map
     * through initMarker. On error it shows the message and finishes the activity when the user
     * confirms.
     */
    private void getCouserDetails() {
        showLoadingDialog();
        APIServer.get().doPostCourseDetails(ApiConstant.getCourseDetail(), courserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<CreateKeChengModel>() {
                    @Override
                    protected void doSuccess(CreateKeChengModel muBiaoDetailsModel) {
                        dialogDissmiss();
                        mMuBiaoDetailsModel = muBiaoDetailsModel;
                        // If the saved user id matches the course's owner account, the clock-in
                        // controls are hidden; otherwise they are shown.
                        if (SPUtils.getInstance().getString("userId").equals(mMuBiaoDetailsModel.getUserAccountId())) {
                            rlContant.setVisibility(View.GONE);
                            llStart.setVisibility(View.GONE);
                        } else {
                            rlContant.setVisibility(View.VISIBLE);
                            llStart.setVisibility(View.VISIBLE);
                        }
                        // The distance string is parsed as a number and divided by 1000. For
                        // example, "2500" becomes "2.50KM".
                        tvLenth.setText(String.format("%.2f", (Double.parseDouble(mMuBiaoDetailsModel.getDistance()) / 1000.00)) + "KM");
                        // The finish sound plays only when completion follows a clock-in made on
                        // this screen, not when an already completed course is opened.
                        if (muBiaoDetailsModel.isIsCompleted() && isClick) {
                            playVoice("run_finish");
                        }
                        if (muBiaoDetailsModel.isIsCompleted()) {
                            llStart.setBackground(getResources().getDrawable(R.drawable.icon_course_finish));
                            tvRun.setVisibility(View.GONE);
                            mTimer.stop();
                        }
                        initMarker(mMuBiaoDetailsModel);
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message,true);
                    }
                });
    }

    /**
     * Clears the map and adds one flat, fixed marker per chapter, then a dotted polyline through
     * the chapters in list order. It fits the camera to all points and recomputes chaptersBean and
     * chapterCount. It is called after each details load and when the route is toggled off.
     */
    private void initMarker(CreateKeChengModel mMuBiaoDetailsModel) {
        //设置多个覆盖物
        aMap.clear();
        List<LatLng> list = new ArrayList<>();
        BitmapDescriptor bitmapDescriptor;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The first chapter gets the start icon and the last gets the end icon, each in a coloured
        // form once clocked in. Chapters in between get a numbered bitmap. With a single chapter,
        // the first-index branch wins and only the start icon is used.
        for (int i = 0; i < mMuBiaoDetailsModel.getChapters().size(); i++) {
            if (i == 0) {
                if (mMuBiaoDetailsModel.getChapters().get(i).isIsClockIn()) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_srart_color));
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_start));
                }
            } else if (i == mMuBiaoDetailsModel.getChapters().size() - 1) {
                if (mMuBiaoDetailsModel.getChapters().get(i).isIsClockIn()) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_end_color));
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_end));
                }
            } else {
                // Inflated without a parent; convertViewToBitmap measures and lays it out before
                // drawing.
                View marker_custom = LayoutInflater.from(this).inflate(R.layout.marker_custom_view, null);
                ImageView iv_bg = marker_custom.findViewById(R.id.iv_bg);
                TextView tv_number = marker_custom.findViewById(R.id.tv_number);
                if (mMuBiaoDetailsModel.getChapters().get(i).isIsClockIn()) {
                    // The label is one-based, so the chapter at index 2 shows "3".
                    tv_number.setText((i + 1) + "");
                    iv_bg.setBackground(getResources().getDrawable(R.drawable.icon_map_edit_color_number));
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(marker_custom));
                } else {
                    tv_number.setText((i + 1) + "");
                    iv_bg.setBackground(getResources().getDrawable(R.drawable.icon_map_edit_number));
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(marker_custom));
                }

            }


            //设置显示的坐标点
            String[] strings = mMuBiaoDetailsModel.getChapters().get(i).getLocation().split(",");
            Double doubleLatiude = Double.valueOf(strings[0]);
            Double doubleLongtitude = Double.valueOf(strings[1]);
            LatLng latLng = new LatLng(doubleLatiude, doubleLongtitude);
            list.add(latLng);
            //在可视化区域中，将所有坐标都显示出来
            boundsBuilder.include(latLng);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // 设置Marker是否可拖拽。如需在地图上拖动Marker，请设为true，默认为false
            markerOptions.draggable(false);
            markerOptions.icon(bitmapDescriptor);
            markerOptions.setFlat(true);//是否平贴地图
            //将marker放入地图
            aMap.addMarker(markerOptions);
        }

        aMap.addPolyline((new PolylineOptions())
                .addAll(list)
                .width(12)
                .color(getResources().getColor(R.color.colorPrimary))
                .setDottedLine(true));

        //缩放地图,使所有标点都显示出来
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150));
        //找到第一个没有打卡的标点,并统计到该点为止的个数
        // chapterCount counts afresh on each initMarker call (each details refresh).
        chapterCount = 0;
        // Walks the chapters in order and stops at the first one not clocked in. For example, with
        // [done, done, pending], chaptersBean becomes the third chapter and chapterCount 3. When
        // all are done, both end on the last chapter.
        for (CreateKeChengModel.ChaptersBean chaptersBean : mMuBiaoDetailsModel.getChapters()) {
            this.chaptersBean = chaptersBean;
            chapterCount++;
            if (!chaptersBean.isIsClockIn()) {
                break;
            }
        }

        // A count above 1 means an earlier chapter is already clocked in, so the start label
        // changes to continue.
        if (chapterCount > 1) {
            //说明 任务点 至少有2个
            tvRun.setText("继续");
        }
        //判断是不是已经完成了的,没有的话就去完成
        if (!chaptersBean.isClockIn()) {
            //是否需要审核
            if (chaptersBean.isCheckStatus()) {
                //需要
                showWaitingDialog();
            }
        }

    }


    /**
     * Measuring with UNSPECIFIED lets the view take its natural content size. Layout at that size
     * must come before building the drawing cache, which is returned as the marker bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    public void showLoadingDialog() {
        // Shows the dialog only if it is not already visible, so chained requests such as
        // answerQuestion then clickQuestion do not stack dialogs.
        synchronized (MapActivity.this) {
            if (!mTipDialog.isShowing()) {
                mTipDialog.show();
            }
        }
    }

    public void dialogDissmiss() {
        // Each request's success and error paths call this to close the loading dialog.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * Builds the clock-in form at three quarters of the screen's width and height. It shows the
     * photo slot when a picture is required. Question type 1 shows a text field and type 2 an
     * option list; with no question, both are hidden. Confirm validates the form and submits.
     */
    private void showQuestionDialog() {
        mQDialog = new CustomDialog(MapActivity.this, ScreenUtils.getScreenWidth() * 3 / 4,
                ScreenUtils.getScreenHeight() * 3 / 4, R.layout.dialog_map_question, R.style.Theme_dialog, Gravity.CENTER);
        mQDialog.setCanceledOnTouchOutside(false);
        LinearLayout ll_close = mQDialog.findViewById(R.id.ll_close);
        TextView tv_title = mQDialog.findViewById(R.id.tv_title);
        TextView tv_question = mQDialog.findViewById(R.id.tv_contant);
        //隐藏显示 上传照片
        RelativeLayout rl_img = mQDialog.findViewById(R.id.rl_img);
        imageView = mQDialog.findViewById(R.id.iv_image);
        //答案
        EditText edt_answer = mQDialog.findViewById(R.id.et_answer);
        RecyclerView recyclerView = mQDialog.findViewById(R.id.recyview);
        Button btn_confirm = mQDialog.findViewById(R.id.btn_confirm);
        TextView tv_address = mQDialog.findViewById(R.id.tv_address);


        //是否需要拍照
        if (chaptersBean.isIsNeedTackPic()) {
            rl_img.setVisibility(View.VISIBLE);
        } else {
            rl_img.setVisibility(View.GONE);
        }


        //是否有问题
        if (chaptersBean.isHasQuestion()) {
            //类型:1.主观题  2.单选
            switch (chaptersBean.getQuestion().getType()) {
                case 1:
                    edt_answer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case 2:
                    edt_answer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            edt_answer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // Without a question, the chapter's own title and profile fill the title and description.
        tv_title.setText(chaptersBean.isHasQuestion() ? chaptersBean.getQuestion().getTitle() : chaptersBean.getTitle());
        tv_question.setText("问题描述: " + (chaptersBean.isHasQuestion() ? chaptersBean.getQuestion().getRemark() : chaptersBean.getProfile()));
        tv_address.setText("地址: " + address);
        // A copy of the choice options; it stays empty when there is no question or no option
        // list.
        List<CreateKeChengModel.ChaptersBean.QuestionBean.ChoiceOptionBean> stateList = new ArrayList<>();
        if (chaptersBean.isHasQuestion()) {
            if (chaptersBean.getQuestion().getChoiceOption() != null) {
                stateList.addAll(chaptersBean.getQuestion().getChoiceOption());
            }
        }
        QuestionSelectAdapter questionSelectAdapter = new QuestionSelectAdapter(stateList);
        recyclerView.setLayoutManager(new LinearLayoutManager(MapActivity.this));
        recyclerView.setAdapter(questionSelectAdapter);
        // Clears every selection, marks the tapped option and stores its letter, so only one
        // option is ever selected.
        questionSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < stateList.size(); i++) {
                stateList.get(i).setSeclet(false);
            }
            stateList.get(position).setSeclet(true);
            answer_select = stateList.get(position).getLetter();
            questionSelectAdapter.notifyDataSetChanged();
        });

        //选择照片
        imageView.setOnClickListener(v -> {
            // The picker reports back through onImageSelect on this activity.
            new PickerImgDialog().showPicChooseDialog(MapActivity.this, MapActivity.this);
        });
        //监听事件监听
        ll_close.setOnClickListener(v -> {
            mQDialog.dismiss();
        });

        btn_confirm.setOnClickListener(v -> {
            //如果需要拍照 就必须有照片
            if (chaptersBean.isIsNeedTackPic() && TextUtils.isEmpty(imgPath)) {
                ToastUtils.showShort("请先上传图片");
                return;
            }
            //判断 是否需要答题
            if (chaptersBean.isHasQuestion()) {
                //类型:1.主观题  2.单选
                switch (chaptersBean.getQuestion().getType()) {
                    case 1:
                        answer = edt_answer.getText().toString().trim();
                        break;
                    case 2:
                        answer = answer_select;
                        break;
                }
                answerQuestion(answer);
            } else {
                // Without a question, clockTime is taken here; answerQuestion sets it otherwise.
                clockTime = System.currentTimeMillis();
                clickQuestion();
            }
        });
        mQDialog.show();
    }

    /**
     * Takes clockTime, then posts the answer for the target chapter. Success goes on to
     * clickQuestion. Error code 201 also goes on; any other error shows the message and leaves the
     * question dialog open.
     */
    private void answerQuestion(String answer) {
        showLoadingDialog();
        clockTime = System.currentTimeMillis();
        APIServer.get().doPostAnswerQuestion(ApiConstant.getAnswerQuestion(), chaptersBean.getId(), answer)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String result) {
                        dialogDissmiss();
                        clickQuestion();
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        if (code == 201) {
                            clickQuestion();
                        }else {
                            showTipsDialog(message,false);
                        }
                    }
                });
    }


    /**
     * Builds the clock-in from shared fields: chapter, times, photo, answer, course and current
     * position as "latitude,longitude". On success it closes the question dialog, then either
     * waits for review or shows the result, clears the photo and reloads the course. On error it
     * shows the message and plays the failure sound.
     */
    private void clickQuestion() {
        showLoadingDialog();
        ClickZhangModel mClickZhangModel = new ClickZhangModel();
        mClickZhangModel.setChapterId(chaptersBean.getId());
        mClickZhangModel.setClockTime(clockTime + "");
        mClickZhangModel.setStartTime(startTime + "");
        mClickZhangModel.setPicUrl(this.imgPath);
        mClickZhangModel.setAnswer(this.answer);
        mClickZhangModel.setCourseId(courserId);
        mClickZhangModel.setLocation(mCurrentLatLng.latitude + "," + mCurrentLatLng.longitude);
        APIServer.get().doPostClickZhangJie(ApiConstant.getClockChapter(), mClickZhangModel)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<DaKaSuccessModel>() {
                    @Override
                    protected void doSuccess(DaKaSuccessModel daKaSuccessModel) {
                        dialogDissmiss();
                        if (mQDialog != null) {
                            mQDialog.dismiss();
                        }

                        //判断是不是要审核
                        if (chaptersBean.isCheck()) {
                            showWaitingDialog();
                        } else {
                            // Must run before imgPath is cleared and before the reload reassigns
                            // chaptersBean, since the result dialog reads both when it is built.
                            showResultDialog();
                            isClick = true;
                            imgPath = "";
                            playVoice("clock_succ");
                            //再次获取数据之后,再次在地图上标注数据
                            getCouserDetails();
                        }

                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message,false);
                        playVoice("clock_failed");
                    }
                });
    }


    /**
     * Shows the uploaded photo at three quarters of the screen width, with a share button and a
     * close button.
     */
    private void showResultDialog() {
        // A wrap-content height is passed where the other dialogs pass a pixel size.
        resultDialog = new CustomDialog(MapActivity.this, ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_success, R.style.Theme_dialog, Gravity.CENTER);
        resultDialog.setCanceledOnTouchOutside(false);
        RoundedImageView imageView = resultDialog.findViewById(R.id.rv_img);
        LinearLayout ll_close = resultDialog.findViewById(R.id.ll_close);
        Button btn_share = resultDialog.findViewById(R.id.btn_share);
        // Loads the photo path current at this moment, which is empty when the chapter needed no
        // picture.
        Glide.with(MapActivity.this).load(imgPath).centerCrop().into(imageView);

        // The share keeps this clock-in's chapter and photo: the reload that follows moves on to
        // the next chapter and the photo is cleared before the share is tapped.
        CreateKeChengModel.ChaptersBean clocked = chaptersBean;
        String clockedPic = imgPath;
        btn_share.setOnClickListener(v -> {
            resultDialog.dismiss();
            showWxShareDialog(clocked, clockedPic);
        });

        ll_close.setOnClickListener(v -> {
            resultDialog.dismiss();
        });
        resultDialog.show();
    }

    /**
     * Half the screen width, with the activity as dismiss listener. Dismissing it while status is
     * 0 finishes the activity, and its close button finishes it directly.
     */
    private void showWaitingDialog() {
        waitingDialog = new CustomDialog(MapActivity.this, ScreenUtils.getScreenWidth() * 1 / 2, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_waiting, R.style.Theme_dialog, Gravity.CENTER);
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setOnDismissListener(MapActivity.this);
        LinearLayout ll_close = waitingDialog.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(v -> {
            waitingDialog.dismiss();
            finish();
        });
        waitingDialog.show();
    }


    /**
     * Shows a non-cancelable message with one button. When isFinish is true, that button also
     * finishes the activity.
     */
    public void showTipsDialog(String content, boolean isFinish) {
        com.kongzue.dialog.v3.MessageDialog.build(MapActivity.this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setTitleTextInfo(new TextInfo().setFontSize(15))
                .setMessage(content)
                .setMessageTextInfo(new TextInfo().setFontSize(14))
                .setOkButton("确定", (dialog, v) -> {
                    if (isFinish) {
                        finish();
                    }
                    return false;
                }).show();
    }

    /**
     * Uploads only the first selected item. It uses the compressed file when compression ran.
     * Otherwise, from Android Q on, the path is parsed as a URI and turned into a File by
     * JCPBFileUtils; below Q it is used as a plain file path.
     */
    @Override
    public void onImageSelect(List<LocalMedia> selectList) {
        //当开启了压缩 获取返回的是压缩之后的图片文件
        if (selectList.get(0).isCompressed()) {
            if (selectList.size() != 0)
                getupLoadImg(new File(selectList.get(0).getCompressPath()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (selectList.size() != 0)
                    getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(selectList.get(0).getPath()), MapActivity.this));
            } else {
                if (selectList.size() != 0)
                    getupLoadImg(new File(selectList.get(0).getPath()));
            }

        }
    }

    /**
     * Posts the file as multipart field "file" under its own name. On success the returned path is
     * shown in the question dialog's photo slot and kept as imgPath for the clock-in.
     */
    private void getupLoadImg(File file) {
        showLoadingDialog();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), part)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String path) {
                        dialogDissmiss();
                        Glide.with(MapActivity.this).load(path).centerCrop().into(imageView);
                        imgPath = path;
                    }

                    @Override
                    protected void doError(String message, int code) {
                        dialogDissmiss();
                        showTipsDialog(message,false);
                    }
                });
    }


    /**
     * From Android M on, it requests the LOCATION and STORAGE groups at runtime. Granting starts
     * location updates; a denial shows the settings prompt and updates do not start. Below M,
     * updates start at once.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.permission("LOCATION", "STORAGE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            location();
                        }

                        @Override
                        public void onDenied() {
                            showDialogMPermission();
                        }
                    })
                    .request();
        } else {
            location();
        }
    }

    /**
     * Non-cancelable prompt whose confirm button opens this app's details page in system settings.
     */
    private void showDialogMPermission() {
        com.kongzue.dialog.v3.MessageDialog.build(MapActivity.this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return false;
                }).show();
    }


    /**
     * Opens the SDK's walking route page from the latest fix to the target chapter, with no
     * waypoint, built-in voice and multiple-route mode.
     */
    private void routeWayNavigation() {
        //设置的高德地图代码
        String[] strings = chaptersBean.getLocation().split(",");
        Poi start = new Poi("", mCurrentLatLng, "");
        Poi end = new Poi("", new LatLng(Double.parseDouble(strings[0]), Double.parseDouble(strings[1])), "");
        AmapNaviParams mAmapNaviParams = new AmapNaviParams(start, null, end, AmapNaviType.WALK);
        mAmapNaviParams.setUseInnerVoice(true); // 使用默认语音播报
        mAmapNaviParams.setMultipleRouteNaviMode(true);
        mAmapNaviParams.setNeedDestroyDriveManagerInstanceWhenNaviExit(true); // 退出导航页面onDestroy的时候是否清空提供的AmapNaviParams对象并释放DriveManager内存
        AmapNaviPage.getInstance().showRouteActivity(this, mAmapNaviParams, null);
    }

    /**
     * Starts an asynchronous walking search from the latest fix to the target chapter in mode 0.
     * The result arrives in onWalkRouteSearched.
     */
    private void routeSerchWay() {
        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        routeSearch.setRouteSearchListener(this);
        LatLonPoint mStartPoint = new LatLonPoint(mCurrentLatLng.latitude, mCurrentLatLng.longitude);//起点，
        //终点
        String[] strings = chaptersBean.getLocation().split(",");
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(strings[0]), Double.parseDouble(strings[1]));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
        routeSearch.calculateWalkRouteAsyn(query);//异步路径规划步行模式
    }

    /**
     * Only walking searches are started, so the bus, drive and ride callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // 1000 is the search SDK's success code; any other code leaves the map unchanged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                mWalkRouteResult = result;
                // Only the first returned path is drawn.
                final WalkPath mWalkPath = mWalkRouteResult.getPaths()
                        .get(0);
                if (mWalkPath == null) {
                    return;
                }
                // The overlay draws the path between the result's start and target points, and
                // zoomToSpan fits the camera to it.
                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                        this, aMap, mWalkPath,
                        mWalkRouteResult.getStartPos(),
                        mWalkRouteResult.getTargetPos());
                walkRouteOverlay.removeFromMap();
                walkRouteOverlay.addToMap();
                walkRouteOverlay.zoomToSpan();
                mRotueTimeDes.setVisibility(View.VISIBLE);
                // Distance in metres and duration in seconds are truncated to ints. For example,
                // 1234.6 m becomes 1234 before formatting.
                int dis = (int) mWalkPath.getDistance();
                int dur = (int) mWalkPath.getDuration();
                String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                mRotueTimeDes.setText("预计" + des);
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * The name selects a bundled audio asset; the player is set up and then started.
     */
    public void playVoice(String name){
        PlayMusicUtils.getInstance().init(this, name);
        PlayMusicUtils.getInstance().openAssetMusics();
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        startIvCompass(cameraPosition.bearing);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * The map bearing turns clockwise, so the image turns to 360 minus the bearing to
     * counter-rotate. For example, a bearing of 90 animates from lastBearing to 270. fillAfter
     * keeps the final angle instead of snapping back.
     */
    private void startIvCompass(float bearing) {
        float toDegrees = 360 - bearing;
        rotateAnimation = new RotateAnimation(lastBearing, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        ivZhiNan.startAnimation(rotateAnimation);
        lastBearing = toDegrees;
    }

    /**
     * Delivered on the main thread, so the dialogs and map can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventBusStudentModel eventBusStudentModel) {
        // Only state 10002 carries a review result; other states are ignored.
        if (eventBusStudentModel.getState() == 10002) {
            // Must be set before the waiting dialog is dismissed below, or onDismiss would still
            // see 0 and finish the activity.
            status = eventBusStudentModel.getState();
            // Approval shows the result, marks isClick, plays the success sound and reloads the
            // course.
            if (eventBusStudentModel.getCheckStudentModel().isCheck()) {
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                showResultDialog();
                isClick = true;
                playVoice("clock_succ");
                //再次获取数据之后,再次在地图上标注数据
                getCouserDetails();
            } else {
                // Rejection shows the reviewer's remark and asks the user to clock in again, with
                // the activity left open.
                showTipsDialog("审核被拒绝  原因: " + eventBusStudentModel.getCheckStudentModel().getRemark()+"\r\n"+"-- 请重新打卡 --", false);
                if (waitingDialog!= null) {
                    waitingDialog.dismiss();
                }

            }

        }


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (status == 0) {
            finish();
        }

    }

    /**
     * Receives the chapter and photo captured when the result dialog was built. toWeChat passes 1
     * and toWeChatCircle passes 0 as the last share argument, with the chapter's id, title and
     * profile.
     */
    private void showWxShareDialog(CreateKeChengModel.ChaptersBean chaptersBean, String imgPath) {
        SharePopuwindow sharePopuwindow = new SharePopuwindow(this);
        sharePopuwindow.showPopuwindow(bottomLayout);
        sharePopuwindow.setOnShareListener(new SharePopuwindow.onShareListener() {
            @Override
            public void toWeChat() {
                WXShareUtils.shareWxCollectFlowerLink(MapActivity.this, chaptersBean.getId(), chaptersBean.getTitle(), chaptersBean.getProfile(), imgPath, 1);
            }

            @Override
            public void toWeChatCircle() {
                WXShareUtils.shareWxCollectFlowerLink(MapActivity.this, chaptersBean.getId(), chaptersBean.getTitle(), chaptersBean.getProfile(), imgPath, 0);
            }
        });
    }


    /**
     * Prompts only when the GPS utility reports location services off.
     */
    private void initGPS() {
        if (!GPSUtils.isOPen(this)) {
            showOpenGpsDialog();
        }
    }

    /**
     * Cancel finishes the activity, and confirm opens the location source settings. onResume
     * checks again when the user comes back.
     */
    private void showOpenGpsDialog() {
        com.kongzue.dialog.v3.MessageDialog.build(MapActivity.this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("当前应用缺少GPS定位服务权限，该功能暂时无法使用。请开启")
                .setCancelButton("取消", (dialog, v) -> {
                    finish();
                    return false;
                }).setOkButton("确定", (dialog, v) -> {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                    return false;
                }).show();
    }

    /**
     * Shows the target chapter's title, profile and a horizontal strip of its pictures. Its
     * clock-in button starts the submission flow.
     */
    private void showChapterDetailsDialog() {
        CustomDialog customDialog = new CustomDialog(MapActivity.this, ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_chapter_details, R.style.Theme_dialog, Gravity.CENTER);
        customDialog.setCanceledOnTouchOutside(false);
        LinearLayout ll_close = customDialog.findViewById(R.id.ll_close);
        Button btn_daka = customDialog.findViewById(R.id.btn_da_ka);
        RecyclerView recyclerView = customDialog.findViewById(R.id.rv_picture);
        TextView tv_title = customDialog.findViewById(R.id.tv_title);
        TextView tv_miaoshu = customDialog.findViewById(R.id.tv_miaoshu);

        tv_title.setText("标点标题: " + chaptersBean.getTitle());
        tv_miaoshu.setText("标点描述: " + chaptersBean.getProfile());

        ImgAdapter imgAdapter = new ImgAdapter(chaptersBean.getProfilesPics());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MapActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(imgAdapter);

        ll_close.setOnClickListener(v -> {
            customDialog.dismiss();
        });

        // Records startTime and resets the answer and photo. A question or a required picture
        // opens the question dialog; otherwise clockTime is taken and the clock-in posts at once.
        btn_daka.setOnClickListener(v -> {
            customDialog.dismiss();
            startTime = System.currentTimeMillis();
            // A chapter's clock-in starts with no answer and no photo, none carried over from the last.
            answer = "";
            answer_select = "";
            imgPath = "";
            if (chaptersBean.isHasQuestion()) {
                showQuestionDialog();
            } else {
                //判断是不是需要 上传图片
                if (chaptersBean.isIsNeedTackPic()) {
                    showQuestionDialog();
                } else {
                    clockTime = System.currentTimeMillis();
                    clickQuestion();
                }
            }
        });

        // Tapping a picture previews the chapter's picture list starting at that position.
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            new PickerImgDialog().previewPic(MapActivity.this, (ArrayList) chaptersBean.getProfilesPics(), position);
        });
        customDialog.show();
    }


}
