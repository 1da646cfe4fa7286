/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs are fragments. initData chooses
 * the tab set once, based on whether MineApplication reports a teacher (five tabs with a centre
 * button) or not (three tabs). On each resume it reads a stored flag; while WeChat is not bound,
 * it shows a blocking dialog that either starts authorisation or clears preferences and closes
 * every activity. On each resume it also asks the server for the latest version and shows an
 * update dialog when the installed code is lower. EventBus registration in initView is paired with
 * unregistration in onDestroy, and an EventButModel event closes the binding dialog.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.next.easynavigation.view.CustomViewPager;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvalor.day.R;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.app.MineApplication;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.UpdateModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.fragment.FaBuFragment;
import com.torvalor.day.fragment.KeChengFragment;
import com.torvalor.day.fragment.MainFragment;
import com.torvalor.day.fragment.MineFragment;
import com.torvalor.day.fragment.PlanFragment;
import com.torvalor.day.http.base.APIServerOther;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.utils.JCPBUtils;
import com.torvalor.day.view.update.UpdateDialog;
import com.torvalor.day.view.websocket.WSManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements OnSheetDismissedListener{

    /**
     * The tab resources are parallel arrays: index i of the titles, normal icons and selected
     * icons describes the same tab. The teacher set (Tc) therefore holds five entries each and the
     * student set (St) three, in the order that initTc and initSt add the fragments.
     */
    private String[] tabTextTc={"首页","学习","发布","课程","我的"};
    private String[] tabTextSt={"首页","学习","我的"};
    private int[] normalIconTc={R.drawable.icon_home_normal,R.drawable.icon_plan_normal,
            R.drawable.icon_fabu_unselect,R.drawable.icon_kecheng_normal,R.drawable.icon_mine_normal};
    private int[] normalIconSt ={R.drawable.icon_home_normal,R.drawable.icon_plan_normal,
            R.drawable.icon_mine_normal,};
    private int[] selectIconTc={R.drawable.icon_home_select,R.drawable.icon_plan_select,
            R.drawable.icon_fabu_select,R.drawable.icon_kecheng_select,R.drawable.icon_mine_select};
    private int[] selectIconSt={R.drawable.icon_home_select,R.drawable.icon_plan_select,
            R.drawable.icon_mine_select};

    /**
     * Shared by initTc and initSt, which clear it first so that a repeated call does not add a
     * second set of fragments.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    @BindView(R.id.navigation_container)
    EasyNavigationBar mEasyNavigationBar;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.bottom_sheet)
    BottomSheetLayout mBottomSheetLayout;

    /**
     * Created the first time a newer version is reported and reused afterwards, so later responses
     * do not replace the model it was built with.
     */
    private UpdateDialog mUpdateDialog;

    /**
     * Kept so that the next showBangDialog call or an EventButModel event can close the dialog
     * currently on screen.
     */
    private MessageDialog messageDialog;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The subscriber is not sticky, so an EventButModel posted before this registration never
        // reaches inForUpDate.
        EventBus.getDefault().register(this);
        WSManager.getInstance().init(this);
        MineApplication.getInstance().initSdk();
    }

    @Override
    public void initData() {
        // The teacher and student layouts differ in tab count, in the centre image, and in whether
        // the bar is tied to viewPager.
        if (MineApplication.getInstance().isIsTeacher()){
            initTc();
        }else {
            initSt();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to false, so with nothing stored the dialog appears on every resume
        // until true is saved under this key.
        if (!SPUtils.getInstance().getBoolean("user_bang_wechat",false)){
            showBangDialog();
        }
        getAppVersion();
    }

    @Override
    protected void onDestroy() {
        GenAuthnHelper.getInstance(this).quitAuthActivity();
        // Unregistered before super.onDestroy, so no event is delivered to inForUpDate once
        // teardown has begun.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initSt() {
        fragmentList.clear();
        fragmentList.add(new MainFragment());
        fragmentList.add(new PlanFragment());
        fragmentList.add(new MineFragment());
        // Three tabs whose titles, icons and fragments line up by index: 0 home, 1 study, 2 mine.
        mEasyNavigationBar.titleItems(tabTextSt)
                .normalIconItems(normalIconSt)
                .selectIconItems(selectIconSt)
                .fragmentList(fragmentList)
                .lineHeight(1)
                .lineColor(Color.parseColor("#E5E5E5"))
                .selectTextColor(Color.parseColor("#FC4457"))
                .normalTextColor(Color.parseColor("#666666"))
                .fragmentManager(getSupportFragmentManager())
                .navigationBackground(Color.parseColor("#FFFFFF"))
                .build();
    }

    private void initTc() {
        fragmentList.clear();
        fragmentList.add(new MainFragment());
        fragmentList.add(new PlanFragment());
        fragmentList.add(new FaBuFragment());
        fragmentList.add(new KeChengFragment());
        fragmentList.add(new MineFragment());

        // Five tabs in the same index order as the Tc arrays, plus a centre image; the bar is also
        // linked to viewPager and given a height of 54.
        mEasyNavigationBar.titleItems(tabTextTc)
                .normalIconItems(normalIconTc)
                .selectIconItems(selectIconTc)
                .centerImageRes(R.drawable.icon_main_add)
                .fragmentList(fragmentList)
                .selectTextColor(Color.parseColor("#FC4457"))
                .normalTextColor(Color.parseColor("#666666"))
                .fragmentManager(getSupportFragmentManager())
                .setupWithViewPager(viewPager)
                .lineHeight(1)
                .lineColor(Color.parseColor("#E5E5E5"))
                .navigationHeight(54)
                .build();
    }

    /**
     * Toggles the publish sheet: it dismisses the sheet if it is showing, otherwise it shows a
     * freshly inflated menu. Either way, this activity is added as a dismiss listener so that
     * onDismissed can reset the centre image.
     */
    private void initPopupWindow() {
        if (mBottomSheetLayout.isSheetShowing()){
            mBottomSheetLayout.dismissSheet();
        }else{
            mBottomSheetLayout.showWithSheetView(showConstruction());
        }
        mBottomSheetLayout.addOnSheetDismissedListener(this);
    }

    private View showConstruction() {
        // Inflated without a parent, so each call builds a new menu view. The first two entries
        // open the same creation activity with coursePattern 1 or 2, and the third opens
        // CreateCouserActivity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_botom_dialog, null, false);
        LinearLayout ll_daka = contentView.findViewById(R.id.ll_daka);
        LinearLayout ll_mubiao = contentView.findViewById(R.id.ll_mubiao);
        LinearLayout ll_biaodiao = contentView.findViewById(R.id.ll_biaodiao);
        ll_daka.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, CreateMuBiaoActivity.class);
            intent.putExtra("coursePattern", 1);
            startActivity(intent);
        });
        ll_mubiao.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, CreateMuBiaoActivity.class);
            intent.putExtra("coursePattern", 2);
            startActivity(intent);
        });
        ll_biaodiao.setOnClickListener(view -> startActivity(new Intent(MainActivity.this,CreateCouserActivity.class)));
        return contentView;
    }


    @Override
    public void onDismissed(BottomSheetLayout bottomSheetLayout) {
        // Rotates the centre image back to 0 degrees over 250 ms when the sheet closes.
        mEasyNavigationBar.getCenterImage().animate().rotation(0.0F).setDuration(250L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and JCPBUtils.checkHistory() decides between a toast
        // and exiting. On exit the socket is disconnected before all activities finish; other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(!JCPBUtils.checkHistory()) {
                ToastUtils.showShort("再按一次退出应用");
                return false;
            }else{
                //断开websocket
                WSManager.getInstance().disconnect();
                AppManager.getAppManager().finishAllActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showBangDialog() {
        // The dialog of an earlier resume is closed, so only the one kept here stays on screen.
        if (messageDialog != null) {
            messageDialog.doDismiss();
        }
        messageDialog = MessageDialog.build(this);
        // Not cancelable, so back or an outside tap cannot close it; one of the two buttons has to
        // be pressed.
        messageDialog.setCancelable(false);
        messageDialog.setTitle("提示信息");
        messageDialog.setTitleTextInfo(new TextInfo().setFontSize(15));
        messageDialog.setMessage("需要绑定微信才能使用");
        messageDialog.setMessageTextInfo(new TextInfo().setFontSize(14));
        messageDialog.setCancelButton("取消", (baseDialog, v) -> {
            // Cancel wipes every stored preference with a synchronous commit and then closes all
            // activities.
            SPUtils.getInstance().clear(true);
            AppManager.getAppManager().finishAllActivity();
            return false;
        });
        messageDialog.setOkButton("去绑定", (baseDialog, v) -> {
            bangWeChat();
            return false;
        });
        messageDialog.show();
    }

    private void bangWeChat() {
        // Registers the app id, then sends an authorisation request with the snsapi_userinfo scope
        // only if the client is installed; otherwise a toast is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的app_id注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            api.sendReq(req);
            // Reached only after the request has been sent; when no client is installed, this flag
            // is left as it was.
            MineApplication.getInstance().setWeChatLogin(false);
        }
    }

    private void getAppVersion(){
        // The request runs on an IO thread and the result is delivered on the main thread, because
        // handling it may show a dialog.
        APIServerOther.get().doGetAppUpdate(ApiConstant.API_APP_URL())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UpdateModel>() {
                    // Updates only when the server code is strictly greater: installed 12 against
                    // server 13 shows the dialog, while 13 against 13 does not. The isShowing
                    // check prevents a second show while the dialog is still open.
                    @Override
                    protected void doSuccess(UpdateModel updateModel) {
                        //比较版本号
                        if (AppUtils.getAppVersionCode() < updateModel.getVersion_code()){
                            //升级版本
                            if (mUpdateDialog == null){
                                mUpdateDialog = new UpdateDialog(MainActivity.this,updateModel);
                            }
                            if (!mUpdateDialog.isShowing()){
                                mUpdateDialog.show();
                            }
                        }
                    }

                    // Failures are ignored; the check runs again on the next resume.
                    @Override
                    protected void doError(String message, int state) {

                    }
                });
    }

    /**
     * Any EventButModel closes the existing binding dialog, on the main thread because it touches
     * UI. The stored flag is not changed here, so the onResume check still applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inForUpDate(EventButModel eventButModel){
        if (messageDialog != null){
            messageDialog.doDismiss();
        }
    }

}
