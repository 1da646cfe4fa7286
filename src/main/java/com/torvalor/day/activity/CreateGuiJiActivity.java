/*
 * Edits a track record that arrives as a MineGuiJiModel.ListBean in the "createGuiJiModel" intent
 * extra and sends it back to the server. initView reads the model and registers with EventBus, and
 * initData fills the name, address, position list, teacher list and share radios. The user can
 * upload a picture, choose share mode 0, 1 or 2, and, in mode 2, add teachers through
 * CheckTeacherActivity; those teachers come back as EventTeacherModel events. Saving checks the
 * inputs, writes them into the same model object and posts it to the add or update endpoint. On
 * success it clears cached LitePal position data and closes CreateMapActivity and this screen.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvalor.day.R;
import com.torvalor.day.adapter.GuiJiAdapter;
import com.torvalor.day.adapter.TeachInForAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.bean.EventButModel;
import com.torvalor.day.bean.EventTeacherModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.PositionListModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.pickimg.PickerImgDialog;
import com.torvalor.day.utils.JCPBFileUtils;
import com.torvalor.day.view.image.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Also receives picked images from PickerImgDialog through onImageSelect.
 */
public class CreateGuiJiActivity extends BaseActivity implements PickerImgDialog.OnCompleteImgSelectListener {

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.iv_couser_img)
  RoundedImageView ivCouserImg;
  @BindView(R.id.recyview_teacher)
  RecyclerView rvTeacher;
  @BindView(R.id.recyview_biao_diao)
  RecyclerView recyclerView;
  @BindView(R.id.rb_no_share)
  RadioButton rbNoShare;
  @BindView(R.id.rb_share_plate)
  RadioButton rbSharePlate;
  @BindView(R.id.rb_share_teacher)
  RadioButton rbShareTeacher;
  @BindView(R.id.btn_add_taacher)
  Button btnAddTaacher;
  /**
   * The model from the intent; it is changed in place and sent as the request body, so its id and
   * userId decide between add and update.
   */
  private MineGuiJiModel.ListBean createGuiJiModel;
  private GuiJiAdapter guiJiAdapter;
  private TeachInForAdapter teachInForAdapter;
  /**
   * Seeded from the model's target list and extended by inForUpDate. teachInForAdapter holds this
   * same list instance, so notifyDataSetChanged shows the additions.
   */
  private List<MineGuiJiModel.ListBean.TargetListBean> mTeacherList = new ArrayList<>();

  /**
   * Starts as the model's url and is replaced by the url returned from an upload; saving is
   * refused while it is empty.
   */
  private String imgCouserPath = "";
  /**
   * Share mode: 0 checks rbNoShare, 1 checks rbSharePlate, 2 checks rbShareTeacher. Only mode 2
   * shows the teacher list and the add-teacher button.
   */
  private int shareStatus = 0;

  @Override
  protected int getActivityLayout() {
    return R.layout.activity_create_guiji;
  }

  @Override
  public void initView() {
    // Registered before any teacher pick can post an event; onDestroy unregisters.
    EventBus.getDefault().register(this);
    createGuiJiModel = (MineGuiJiModel.ListBean) getIntent().getSerializableExtra("createGuiJiModel");
    imgCouserPath = createGuiJiModel.getUrl();
    // With an empty url the image view keeps its layout default.
    if (!TextUtils.isEmpty(imgCouserPath)) {
      Glide.with(this).load(imgCouserPath).centerCrop().into(ivCouserImg);
    }
  }


  @Override
  public void initData() {
    etName.setText(createGuiJiModel.getTitle());
    tvAddress.setText(createGuiJiModel.getAddress());

    // The adapter is given the model's position list directly; this screen only displays it.
    guiJiAdapter = new GuiJiAdapter(createGuiJiModel.getPositionList());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(guiJiAdapter);


    // A null target list leaves mTeacherList empty instead of failing on addAll.
    if (createGuiJiModel.getTargetList() != null) {
      mTeacherList.addAll(createGuiJiModel.getTargetList());
    }
    teachInForAdapter = new TeachInForAdapter(mTeacherList);
    rvTeacher.setLayoutManager(new LinearLayoutManager(this));
    rvTeacher.setAdapter(teachInForAdapter);

    // A null share status counts as "0". For example, "2" parses to 2, which checks rbShareTeacher
    // and shows the teacher views. A value outside 0–2 matches no case and leaves the radios as
    // the layout sets them.
    shareStatus = Integer.parseInt(createGuiJiModel.getShareStatus() == null ? "0" : createGuiJiModel.getShareStatus());

    switch (shareStatus) {
      case 0:
        rbNoShare.setChecked(true);
        rvTeacher.setVisibility(View.GONE);
        btnAddTaacher.setVisibility(View.GONE);
        break;
      case 1:
        rbSharePlate.setChecked(true);
        rvTeacher.setVisibility(View.GONE);
        btnAddTaacher.setVisibility(View.GONE);
        break;
      case 2:
        rbShareTeacher.setChecked(true);
        rvTeacher.setVisibility(View.VISIBLE);
        btnAddTaacher.setVisibility(View.VISIBLE);
        break;

    }

    // The listeners are attached after the initial setChecked, so setting up the screen does not
    // run them. Each listener acts only when its button becomes checked, because the button that
    // loses the check fires as well.
    rbNoShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        shareStatus = 0;
        rvTeacher.setVisibility(View.GONE);
        btnAddTaacher.setVisibility(View.GONE);
      }
    });

    rbSharePlate.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        shareStatus = 1;
        rvTeacher.setVisibility(View.GONE);
        btnAddTaacher.setVisibility(View.GONE);
      }
    });

    rbShareTeacher.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        shareStatus = 2;
        rvTeacher.setVisibility(View.VISIBLE);
        btnAddTaacher.setVisibility(View.VISIBLE);
      }
    });

  }


  /**
   * The binding class wires these three ids to this method, so it dispatches on the id of the
   * clicked view.
   */
  @OnClick({R.id.iv_couser_img, R.id.btn_save, R.id.btn_add_taacher})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_couser_img://选择上传轨迹图片
        new PickerImgDialog().showPicChooseDialog(this, this);
        break;
      case R.id.btn_add_taacher:
        // The picked teacher comes back through inForUpDate as an EventBus event, not as an
        // activity result.
        startActivity(new Intent(this, CheckTeacherActivity.class));
        break;
      case R.id.btn_save://提交信息
        // The checks run in order (name, then image, then at least one teacher in mode 2), and the
        // first one that fails shows a toast and stops the save.
        if (TextUtils.isEmpty(etName.getText().toString())) {
          ToastUtils.showShort("请输入场地名称");
          return;
        }

        if (TextUtils.isEmpty(imgCouserPath)) {
          ToastUtils.showShort("请上传场地标志图片");
          return;
        }

        if (shareStatus == 2) {//教师可见
          if (mTeacherList.size() == 0) {
            ToastUtils.showShort("请添加共享的教师");
            return;
          }
        }

        sumbitData();
        break;

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Without this, EventBus would keep a reference to the finished activity and keep delivering
    // events to it.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Only the first selected item is uploaded. Its compressed file is used when there is one;
   * otherwise, on Android Q and later, the path is parsed as a Uri and turned into a File by
   * JCPBFileUtils, and on earlier versions the path is used as a file path.
   */
  @Override
  public void onImageSelect(List<LocalMedia> selectList) {
    // Returns early when the picker gives back an empty list, so get(0) is never reached on it.
    if (selectList.size() == 0) {
      return;
    }
    if (selectList.get(0).isCompressed()) {
      if (selectList.size() != 0) {
        getupLoadImg(new File(selectList.get(0).getCompressPath()));
      }
    } else {
      //Android Q逻辑下吧uri解析出来的file
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (selectList.size() != 0) {
          getupLoadImg(JCPBFileUtils.uriToFileApiQ(Uri.parse(selectList.get(0).getPath()), this));
        }
      } else {
        if (selectList.size() != 0) {
          getupLoadImg(new File(selectList.get(0).getPath()));
        }
      }
    }
  }

  /**
   * Sends the file as a multipart part named "file" with the file's own name. The loading dialog
   * is dismissed on both success and error. On success the returned url replaces imgCouserPath and
   * is shown in the image view; on error the message is shown in a tips dialog.
   */
  private void getupLoadImg(File file) {
    showLoadingDialog();
    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    APIServer.get().doPostupLoadImg(ApiConstant.getUpLoadImg(), body)
            .compose(RxHelper.handleResult())
            .subscribe(new RxObserver<String>() {
              @Override
              protected void doSuccess(String imgUrl) {
                dialogDissmiss();
                imgCouserPath = imgUrl;
                Glide.with(CreateGuiJiActivity.this).load(imgCouserPath).centerCrop().into(ivCouserImg);
              }

              @Override
              protected void doError(String errorMsg, int code) {
                dialogDissmiss();
                showTipsDialog(errorMsg, false);
              }
            });
  }

  //提交数据
  private void sumbitData() {
    showLoadingDialog();
    // Everything is written into the intent's model object itself, so the body sent below carries
    // all of its other fields unchanged.
    createGuiJiModel.setTitle(etName.getText().toString().trim());
    createGuiJiModel.setUrl(imgCouserPath);
    // The teachers go only with sharing to teachers (2): switching the share mode keeps the list.
    createGuiJiModel.setTargetList(shareStatus == 2 ? mTeacherList : new ArrayList<>());
    // Sent as text, so mode 2 becomes "2".
    createGuiJiModel.setShareStatus(shareStatus + "");
    // Status is always set to 1 before sending, whatever it was before.
    createGuiJiModel.setStatus(1);

    // When the stored userId differs from the model's owner, the id is cleared, so the next step
    // picks the add endpoint and a new record is created instead of the other user's record being
    // updated. For example, stored "7" and owner "9" give an empty id and getAddTrack().
    if (!SPUtils.getInstance().getString("userId").equals(createGuiJiModel.getUserId())) {
      createGuiJiModel.setId("");
    }

    // An empty id selects the add endpoint; any other id selects the update endpoint.
    String url = TextUtils.isEmpty(createGuiJiModel.getId()) ? ApiConstant.getAddTrack() : ApiConstant.getUpdateTrack();

    APIServer.get().doPostAddTrack(url, createGuiJiModel).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {

      @Override
      protected void doSuccess(String message) {
        dialogDissmiss();
        ToastUtils.showShort(message);
        //删除缓存数据
        LitePal.deleteAll(PositionListModel.PositionListBean.class);
        LitePal.deleteAll(PositionListModel.class);

        // The map screen is looked up through AppManager and closed, so the user does not return
        // to it after this screen finishes.
        AppManager.getAppManager().getActivity(CreateMapActivity.class).finish();

        // Tells other subscribers, by code 1000, that a track was saved.
        EventBus.getDefault().post(new EventButModel(1000));

        finish();
      }

      @Override
      protected void doError(String errorMsg, int code) {
        dialogDissmiss();
        showTipsDialog(errorMsg);
      }
    });
  }


  /**
   * Runs on the main thread because it changes the adapter's list. It builds a target entry from
   * the picked teacher and adds it unless an entry with the same target id is already in the list.
   * The adapter is refreshed either way.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void inForUpDate(EventTeacherModel event) {
    MineGuiJiModel.ListBean.TargetListBean targetListBean = new MineGuiJiModel.ListBean.TargetListBean();
    targetListBean.setAvatarUrl(event.getCheckTeacherInForModel().getHeadPortraitUrl());
    // The account id is turned into text, so 42 becomes "42", because duplicates are later
    // compared as strings.
    targetListBean.setTargetId(event.getCheckTeacherInForModel().getUserAccountId() + "");
    targetListBean.setNickName(event.getCheckTeacherInForModel().getNickname());

    boolean haveFlag = false;
    // The loop does not break early; it only sets the flag, and the flag stays true once any entry
    // matches.
    for (MineGuiJiModel.ListBean.TargetListBean teacher : mTeacherList
    ) {
      // Duplicates are compared by the target id set above; new entries carry no getId().
      if (teacher.getTargetId().equals(targetListBean.getTargetId())) {
        haveFlag = true;
      }
    }

    if (!haveFlag) {
      mTeacherList.add(targetListBean);
    }
    teachInForAdapter.notifyDataSetChanged();
  }


}
