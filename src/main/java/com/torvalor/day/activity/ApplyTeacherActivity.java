/*
 * Collects a teacher application: name, institution, a province, city and county area choice,
 * address, ID number, two ID-card photos, bank details and a remark, then posts them as one map.
 * On start it fetches any earlier application and fills the form from it. Area data is loaded from
 * the server on the first tap of the area field and kept in mProvinceList, so later taps rebuild
 * the picker from that cache. Each chosen photo is uploaded at once, and the URL the server
 * returns is what gets submitted; on success an EventButModel is posted and the screen closes.
 */
package com.torvalor.day.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.bean.ApplyTeacherInForModel;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.ProvincesModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.image.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ApplyTeacherActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_zhuzhi)
    EditText etZhuZhi;
    @BindView(R.id.et_cardid)
    EditText etCardNum;
    @BindView(R.id.iv_card_front)
    RoundedImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    RoundedImageView ivCardBack;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_are)
    TextView tvAre;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Area id sent as areaId. It is set by the picker (county adcode, or the city's adcode when
     * the city has no sub-districts) or by the prefill, and stays empty until then.
     */
    private String addressId = "";
    /**
     * City code sent as cityCode, taken from the city level of the same picker choice or from the
     * prefill.
     */
    private String cityCode = "";
    /**
     * Holds the server URL of the uploaded front image, not a local path. While this or
     * imgBackPath is empty, the submit checks stop before sending.
     */
    private String imgFrontPath = "";
    private String imgBackPath = "";
    /**
     * Tells the upload callback which card view and which path field receive the returned URL. It
     * is set by the tap on a card image.
     */
    private boolean isFront;
    /**
     * These three lists are parallel. mCityList.get(i) holds the cities of mProvinceList.get(i),
     * and mCountyList.get(i).get(j) holds the counties of that city. The picker relies on that
     * index alignment.
     */
    private List<ProvincesModel> mProvinceList = new ArrayList<>();
    private List<List<ProvincesModel.DistrictsBeanX>> mCityList = new ArrayList<>();
    private List<List<List<ProvincesModel.DistrictsBeanX.DistrictsBean>>> mCountyList = new ArrayList<>();

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // BaseActivity.onCreate calls this only after ButterKnife has bound the views, so the
        // prefill can safely write into the fields.
        getTeacherApplyInFor();
    }

    @OnClick({R.id.btn_apply, R.id.iv_card_back, R.id.iv_card_front, R.id.tv_are})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_are:
                // An empty list means the area data has not been loaded yet, or the last load
                // failed. getAre opens the picker itself once the load succeeds.
                if (mProvinceList.size() == 0) {
                    getAre();
                } else {
                    showCityDialog();
                }
                break;
            // The checks run in form order and stop at the first missing item, showing its toast.
            // The remark is the only field that is not required.
            case R.id.btn_apply:
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入你的真实名字");
                    return;
                }
                if (TextUtils.isEmpty(etZhuZhi.getText().toString().trim())) {
                    ToastUtils.showShort("请输入你的所属机构");
                    return;
                }
                // The area is treated as unset while the field still shows this prompt text. A
                // picker choice or the prefill replaces the text, which lets the check pass.
                if (tvAre.getText().toString().equals("请选择你所在的地区")) {
                    ToastUtils.showShort("请选择你所在的地区");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    ToastUtils.showShort("请输入你的详细地址");
                    return;
                }
                if (TextUtils.isEmpty(etCardNum.getText().toString().trim())) {
                    ToastUtils.showShort("请输入你的身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(imgFrontPath)) {
                    ToastUtils.showShort("请上传身份证正面照");
                    return;
                }

                if (TextUtils.isEmpty(imgBackPath)) {
                    ToastUtils.showShort("请上传身份证反面照");
                    return;
                }

                if (TextUtils.isEmpty(etBankCard.getText().toString().trim())) {
                    ToastUtils.showShort("请输入银行卡号码");
                    return;
                }

                if (TextUtils.isEmpty(etBankName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入开户行名称");
                    return;
                }
                applyTeacher();
                break;
            case R.id.iv_card_front:
                // The flag is set on this tap so the upload result goes to the front view and
                // imgFrontPath.
                new PickerImgDialog().showPicChooseDialog(ApplyTeacherActivity.this, ApplyTeacherActivity.this);
                isFront = true;
                break;
            case R.id.iv_card_back:
                new PickerImgDialog().showPicChooseDialog(ApplyTeacherActivity.this, ApplyTeacherActivity.this);
                isFront = false;
                break;
        }
    }

    private void getAre() {
        showLoadingDialog();
        // Loads the full province tree. On failure the list stays empty, so the next tap retries
        // the load.
        APIServer.get().doPostPosition(ApiConstant.getPosition()).compose(RxHelper.handleResult()).subscribe(new RxObserver<List<ProvincesModel>>() {

            @Override
            protected void doSuccess(List<ProvincesModel> provincesModelList) {
                dialogDissmiss();
                // The list is cleared before adding so a repeated load does not duplicate
                // provinces.
                mProvinceList.clear();
                mProvinceList.addAll(provincesModelList);
                showCityDialog();
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);
            }
        });

    }

    /**
     * Flattens the nested province model into the index-aligned lists the picker needs. Example: a
     * province with two cities, where the first has three counties and the second has null
     * sub-districts, adds a cities entry of size 2. It also adds a counties entry of the form
     * [[c1,c2,c3],[blank placeholder]].
     */
    private void showCityDialog() {
        // Both lists are rebuilt from mProvinceList on every call, so they are cleared first.
        mCityList.clear();
        mCountyList.clear();
        for (int i = 0; i < mProvinceList.size(); i++) {//遍历省份
            List<ProvincesModel.DistrictsBeanX> cityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<ProvincesModel.DistrictsBeanX.DistrictsBean>> county_List = new ArrayList<>();
            for (int j = 0; j < mProvinceList.get(i).getDistricts().size(); j++) {//遍历该省份的所有城市
                cityList.add(mProvinceList.get(i).getDistricts().get(j));
                List<ProvincesModel.DistrictsBeanX.DistrictsBean> county_List_temp = new ArrayList<>();
                // A city whose sub-district list is null still gets a one-item county list, so the
                // third picker column keeps an entry at every index.
                if (mProvinceList.get(i).getDistricts() != null && mProvinceList.get(i).getDistricts().get(j).getDistricts() != null) {
                    county_List_temp.addAll(mProvinceList.get(i).getDistricts().get(j).getDistricts());
                } else {
                    county_List_temp.add(new ProvincesModel.DistrictsBeanX.DistrictsBean());//该城市无下级地区时添加空占位
                }
                county_List.add(county_List_temp);
            }
            mCityList.add(cityList);//该省份的所有城市数据
            mCountyList.add(county_List);//该省的所有地区数据
        }
        setAddress(mProvinceList, mCityList, mCountyList);
    }

    /*地址弹窗*/
    private void setAddress(List<ProvincesModel> mProvinceList, List<List<ProvincesModel.DistrictsBeanX>> cityList, List<List<List<ProvincesModel.DistrictsBeanX.DistrictsBean>>> countyList) {
        // The callback receives the selected positions in the three lists, and these index the
        // same lists passed to setPicker below.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
        {
            // The label is joined as "province-city-county" ("province-city" for the blank placeholder
            // of a city without sub-districts); it is also sent as sysPositionName on submit.
            ProvincesModel.DistrictsBeanX.DistrictsBean county = countyList.get(options1).get(options2).get(options3);
            tvAre.setText(mProvinceList.get(options1).getName() + "-" + cityList.get(options1).get(options2).getName() + (county.getName() == null ? "" : "-" + county.getName()));

            // areaId comes from the county level (the city's own code for the placeholder) and
            // cityCode from the city level of the same selection.
            addressId = county.getAdcode() == null ? cityList.get(options1).get(options2).getAdcode() : county.getAdcode();
            cityCode = cityList.get(options1).get(options2).getCitycode();
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18).build();
        // The three lists must have matching shapes by index, as built in showCityDialog.
        pvOptions.setPicker(mProvinceList, cityList, countyList);//三级选择器
        pvOptions.show();
    }

    /**
     * Values are read from the fields at submit time. areaId and cityCode come from the last
     * picker choice or the prefill, and sysPositionName is the displayed area label itself.
     */
    private void applyTeacher() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("name", etName.getText().toString().trim());
        map.put("institutions", etZhuZhi.getText().toString().trim());
        map.put("areaId", addressId);
        map.put("cityCode", cityCode);
        map.put("sysPositionName", tvAre.getText().toString().trim());
        map.put("address", etAddress.getText().toString().trim());
        map.put("identityCardNumber", etCardNum.getText().toString().trim());
        // These are the URLs returned by getupLoadImg or the prefill, not local files.
        map.put("identityCardFrontUrl", imgFrontPath);
        map.put("identityCardBackUrl", imgBackPath);
        map.put("remark", etRemark.getText().toString().trim());
        map.put("bankNumber", etBankCard.getText().toString().trim());
        map.put("bankName", etBankName.getText().toString().trim());
        APIServer.get().doPostTeacherApply(ApiConstant.getTeacherApply(), map).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String s) {
                dialogDissmiss();
                // The success string returned by the server is shown directly to the user.
                ToastUtils.showShort(s);
                // Posted so EventBus subscribers elsewhere can react to the new application before
                // this screen closes.
                EventBus.getDefault().post(new EventButModel());
                finish();
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                ToastUtils.showShort(message);
            }
        });

    }


    @Override
    public void onImageSelect(List<LocalMedia> result) {
        if (result.get(0).isCompressed()) {
            if (result.size() != 0) {
                getupLoadImg(new File(result.get(0).getCompressPath()));
            }
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (result.size() != 0) {
                    getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(result.get(0).getPath()), ApplyTeacherActivity.this));
                }
            } else {
                if (result.size() != 0) {
                    getupLoadImg(new File(result.get(0).getPath()));
                }
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file". The server replies with a URL string, which
     * is then treated as the image's address.
     */
    private void getupLoadImg(File file) {
        showLoadingDialog();
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), photo).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String s) {
                dialogDissmiss();
                // isFront decides whether the front or the back view and path receive the URL. The
                // placeholder drawable shows while Glide loads the image.
                if (isFront) {
                    Glide.with(ApplyTeacherActivity.this).load(s).centerCrop().placeholder(R.drawable.img_load_fail).into(ivCardFront);
                    imgFrontPath = s;
                } else {
                    Glide.with(ApplyTeacherActivity.this).load(s).centerCrop().placeholder(R.drawable.img_load_fail).into(ivCardBack);
                    imgBackPath = s;
                }
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                ToastUtils.showShort(message);
            }
        });
    }


    private void getTeacherApplyInFor() {
        // Errors are ignored here, so the form simply stays blank.
        APIServer.get().doPostTeacherApplyInFor(ApiConstant.getTeacherApplyInFor()).compose(RxHelper.handleResult()).subscribe(new RxObserver<ApplyTeacherInForModel>() {

            @Override
            protected void doSuccess(ApplyTeacherInForModel applyTeacherInForModel) {
                initInFor(applyTeacherInForModel);
            }

            @Override
            protected void doError(String message, int code) {
            }
        });
    }

    private void initInFor(ApplyTeacherInForModel applyTeacherInForModel) {
        // A null real name is treated as "no earlier application", and nothing is filled in.
        if (applyTeacherInForModel != null && applyTeacherInForModel.getRealName() != null) {
            etName.setText(applyTeacherInForModel.getRealName());
            etZhuZhi.setText(applyTeacherInForModel.getInstitutions());
            // Restoring the area id, city code and label lets the user resubmit without opening
            // the picker again. The label replaces the prompt text that the area check looks for.
            addressId = applyTeacherInForModel.getSysPositionId();
            cityCode = applyTeacherInForModel.getCityCode();
            etAddress.setText(applyTeacherInForModel.getAddress());
            etCardNum.setText(applyTeacherInForModel.getIdentityCardNumber());
            tvAre.setText(applyTeacherInForModel.getSysPositionName());
            // The stored URLs are restored as well, so the photo checks pass without a new upload.
            imgFrontPath = applyTeacherInForModel.getIdentityCardFrontUrl();
            Glide.with(ApplyTeacherActivity.this).load(imgFrontPath).centerCrop().into(ivCardFront);
            imgBackPath = applyTeacherInForModel.getIdentityCardBackUrl();
            Glide.with(ApplyTeacherActivity.this).load(imgBackPath).centerCrop().into(ivCardBack);
            etBankCard.setText(applyTeacherInForModel.getBankNumber());
            etBankName.setText(applyTeacherInForModel.getBankName());
            etRemark.setText(applyTeacherInForModel.getRemark());
        }
    }




    @Override
    protected int getActivityLayout() {
        return R.layout.activity_apply_teacher;
    }
}
