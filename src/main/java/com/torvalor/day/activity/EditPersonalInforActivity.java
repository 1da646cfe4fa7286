/*
 * Shows the signed-in user's profile for editing and sends the edited values back to the server.
 * initData fetches the profile, and initInFor copies it into the text views and imgPath. The row
 * clicks open input dialogs, a bottom menu or a year-month picker, and these only change the
 * on-screen text. Picking an image uploads it at once and swaps imgPath to the returned URL.
 * Nothing reaches the profile until the save button runs getUpDateMineInFor, which reads every
 * field back from the views, so the views themselves hold the edit state; a successful save posts
 * an EventButModel and closes the screen.
 */
package com.torvalor.day.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.MineBaseInForModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.image.RoundedImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * description：个人信息编辑
 */
public class EditPersonalInforActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener {

    @BindView(R.id.iv_head)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_nike)
    TextView tvNike;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_zhiye)
    TextView tvZhiye;
    @BindView(R.id.tv_xueli)
    TextView tvXueLi;
    @BindView(R.id.et_jianjie)
    TextView etJianJie;

    /**
     * Avatar URL sent as headPortraitUrl on save. It starts empty, takes the loaded profile's URL,
     * and is replaced only after an upload succeeds, so a failed upload keeps the previous image.
     */
    private String imgPath = "";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_edit_personal_infor;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getMineInFor();
    }

    /**
     * One handler for every bound row and the save button; the ids must match those wired in the
     * binding class, which forwards each debounced click here.
     */
    @OnClick({R.id.iv_head, R.id.ll_nike, R.id.ll_sex, R.id.ll_zhiye, R.id.ll_birth, R.id.ll_xueli, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                new PickerImgDialog().showPicChooseDialog(this, this);
                break;
            case R.id.ll_nike:
                showNikeDialog();
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_zhiye:
                showZhiYeDialog();
                break;
            case R.id.ll_birth:
                showBirthDialog();
                break;
            case R.id.ll_xueli:
                showXueLiDialog();
                break;
            case R.id.btn_save:
                getUpDateMineInFor();
                break;
        }
    }


    /**
     * Uploads only the first selected item. A compressed result uses its compressed file.
     * Otherwise, on Android 10 and above the path is parsed as a Uri and turned into a File by
     * JCPBFileUtils.uriToFileApiQ, and below Android 10 the path is used directly as a file path.
     */
    @Override
    public void onImageSelect(List<LocalMedia> result) {
        if (result.get(0).isCompressed()) {
            if (result.size() != 0) {
                getupLoadImg(new File(result.get(0).getCompressPath()));
            }
        } else {
            // Android 10 .
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (result.size() != 0) {
                    getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(result.get(0).getPath()), this));
                }
            } else {
                //Android 10 以下 .
                if (result.size() != 0) {
                    getupLoadImg(new File(result.get(0).getPath()));
                }
            }

        }
    }


    /**
     * Loads the profile once at start; on error the message closes the screen, so a blank form is
     * never saved over the profile.
     */
    private void getMineInFor() {
        APIServer.get().doPostMineBaseInFor(ApiConstant.getMineInFor())
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<MineBaseInForModel>() {
                    @Override
                    protected void doSuccess(MineBaseInForModel mineBaseInForModel) {
                        initInFor(mineBaseInForModel);
                    }

                    @Override
                    protected void doError(String string, int code) {
                        showTipsDialog(string, true);
                    }
                });
    }

    /**
     * Fills the form from the server model. Sex 0 shows 未知, 1 shows 男 and any other value shows 女;
     * for example, 2 shows 女 and the mapping in getUpDateMineInFor sends it back as 2 on save.
     */
    private void initInFor(MineBaseInForModel mineBaseInForModel) {
        // The placeholder drawable shows while the avatar loads.
        Glide.with(this)
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.img_load_fail))
                .load(mineBaseInForModel.getHeadPortraitUrl())
                .centerCrop()
                .into(roundedImageView);
        imgPath = mineBaseInForModel.getHeadPortraitUrl();
        tvNike.setText(mineBaseInForModel.getNickname());
        tvSex.setText(mineBaseInForModel.getSex() == 0 ? "未知" : mineBaseInForModel.getSex() == 1 ? "男" : "女");
        tvZhiye.setText(mineBaseInForModel.getProfession());
        tvBirth.setText(mineBaseInForModel.getBirthday());
        tvXueLi.setText(mineBaseInForModel.getEducation());
        etJianJie.setText(mineBaseInForModel.getProfile());
    }


    /**
     * Nickname editor: an empty entry shows a toast and returns true, which keeps the dialog open;
     * a non-empty one is written to tvNike and the dialog closes.
     */
    private void showNikeDialog() {
        InputDialog.show(this, "提示", "请输入昵称", "确定", "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener((dialog, v, str) -> {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showShort("请输入昵称");
                        return true;
                    }

                    tvNike.setText(str);

                    return false;
                });

    }


    private void showSexDialog() {
        // Offers only 男 and 女, so 未知 can appear after loading but cannot be picked again; the
        // chosen text goes straight into tvSex, where the save mapping reads it.
        BottomMenu.show(this, new String[]{"男", "女"}, (text, index) -> tvSex.setText(text))
                .setMenuTextInfo(new TextInfo().setBold(false).setFontColor(ColorUtils.getColor(R.color.text_color_3)).setFontSize(15))
                .setCancelButtonTextInfo(new TextInfo().setBold(false).setFontColor(ColorUtils.getColor(R.color.text_color_3)).setFontSize(15));
    }

    /**
     * Same flow as the nickname dialog, writing to tvZhiye.
     */
    private void showZhiYeDialog() {
        InputDialog.show(this, "提示", "请输入职业", "确定", "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener((dialog, v, str) -> {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showShort("请输入职业");
                        return true;
                    }

                    tvZhiye.setText(str);

                    return false;
                });

    }

    /**
     * The picker shows year and month only and starts at the current date. The chosen date is
     * formatted as yyyy-MM, so a date in March 1995 is shown, and later sent, as 1995-03.
     */
    private void showBirthDialog() {
        TimePickerView pvTime = new TimePickerBuilder(mActivity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirth.setText(TimeUtils.date2String(date, "yyyy-MM"));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setDecorView(null)
                .build();

        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Same flow as the nickname dialog, writing to tvXueLi.
     */
    private void showXueLiDialog() {
        InputDialog.show(this, "提示", "请输入学历", "确定", "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener((dialog, v, str) -> {
                    if (TextUtils.isEmpty(str)) {
                        ToastUtils.showShort("请输入学历");
                        return true;
                    }

                    tvXueLi.setText(str);

                    return false;
                });
    }

    /**
     * Builds the update from the current text of each view rather than from the loaded model, so
     * whatever is shown is what gets sent; only the profile text is trimmed.
     */
    private void getUpDateMineInFor() {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nickname", tvNike.getText().toString());
        map.put("headPortraitUrl", imgPath);
        // Sex is sent as "0" when the text is empty or "未知" and as "1" for "男"; "女" is sent as "2".
        map.put("sex", TextUtils.isEmpty(tvSex.getText().toString()) || tvSex.getText().toString().equals("未知") ? "0" : tvSex.getText().toString().equals("男") ? "1" : "2");
        map.put("birthday", tvBirth.getText().toString());
        map.put("profession", tvZhiye.getText().toString());
        // Education is sent with the rest, as edited on screen.
        map.put("education", tvXueLi.getText().toString());
        map.put("profile", etJianJie.getText().toString().trim());


        APIServer.get().doPostUpdateMineBaseInFor(ApiConstant.getMineUpdateInFor(), map)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String str) {
                        dialogDissmiss();
                        ToastUtils.showShort(str);
                        // Subscribers elsewhere receive an EventButModel to react to the saved
                        // profile before this screen finishes.
                        EventBus.getDefault().post(new EventButModel());
                        finish();
                    }

                    @Override
                    protected void doError(String string, int code) {
                        dialogDissmiss();
                        // On error the screen stays open with the edits intact, so the user can
                        // press save again.
                        ToastUtils.showShort(string);
                    }
                });
    }


    /**
     * Uploads the picked file as a multipart part named file, under the file's own name. On
     * success the server returns a path string, which is shown in the avatar view and kept in
     * imgPath, but the profile only changes when the user saves.
     */
    private void getupLoadImg(File file) {
        showLoadingDialog();

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), body)
                .compose(RxHelper.handleResult())
                .subscribe(new RxObserver<String>() {
                    @Override
                    protected void doSuccess(String path) {
                        dialogDissmiss();
                        Glide.with(EditPersonalInforActivity.this)
                                .load(path)
                                .centerCrop()
                                .into(roundedImageView);
                        imgPath = path;
                    }

                    @Override
                    protected void doError(String string, int code) {
                        dialogDissmiss();
                        ToastUtils.showShort(string);
                    }
                });
    }


}
