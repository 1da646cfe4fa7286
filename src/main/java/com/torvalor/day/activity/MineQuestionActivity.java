/*
 * Shows the questions of one question category, chosen by an id passed in the Intent, and lets the
 * user add, edit, delete or, in pick mode, choose one. initView reads the category id, name, share
 * status, target list and the isCheck flag from the Intent, and initData wires the adapter to
 * mList. onResume, pull-to-refresh and each successful delete all call getQuestionList, which
 * replaces mList with the server's list. The adapter calls back into deleteQuestion and
 * editQuestion, and the create, edit and share screens are started with the same category id, so
 * coming back to this screen reloads their changes.
 */
package com.torvalor.day.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.adapter.MineQuestionAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.bean.EventButQuestionModel;
import com.torvalor.day.bean.MineQuestionTypeModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.JCPBRefreshLayout;
import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineQuestionActivity extends BaseActivity implements
        MineQuestionAdapter.OnDeleteQuestionListener, OnRefreshListener {
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.recyview_question)
    RecyclerView recyclerView;
    /**
     * Category id from the Intent; it is sent as the filter for the question list and passed on to
     * the create, edit and share screens.
     */
    private String id;
    private MineQuestionAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same instance.
     */
    private List<QuestionModel> mList=new ArrayList<>();
    private String questionName;
    /**
     * True when opened to pick a question for another screen; only then do item clicks do
     * anything.
     */
    private boolean isCheck;
    private int shareStatus;
    /**
     * Read from the Intent by an unchecked cast and only handed on to the share screen.
     */
    private List<MineQuestionTypeModel.ListBean.ClassifyTargetBean> classifyTargetBeanList;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_mine_question;
    }

    @Override
    public void initView() {
        mJcpbRefreshLayout.setOnRefreshListener(this);
        // The question list is fetched in one call with no paging, so load-more stays off.
        mJcpbRefreshLayout.setEnableLoadMore(false);
        isCheck=getIntent().getBooleanExtra("isCheck",false);
        id=getIntent().getStringExtra("id");
        questionName=getIntent().getStringExtra("questionName");
        shareStatus=getIntent().getIntExtra("shareStatus",0);
        classifyTargetBeanList= (List<MineQuestionTypeModel.ListBean.ClassifyTargetBean>) getIntent().getSerializableExtra("classifyTargetList");

    }

    @Override
    public void initData() {
        adapter=new MineQuestionAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setmOnDeleteQuestionListener(this);
        // In pick mode the tapped question is posted on the EventBus, and the category list held
        // by AppManager and this screen are both finished, so both picker screens close together.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(isCheck){
                EventBus.getDefault().post(new EventButQuestionModel(mList.get(position)));
                AppManager.getAppManager().getActivity(MineQuestionTypeActivity.class).finish();
                finish();
            }
        });
    }


    @Override
    public void onTitleRightClick() {
        // Opens the share settings for this category with its current share status and target
        // list.
        Intent intent=new Intent(this, ShareQuestionTypeActivity.class);
        intent.putExtra("shareStatus",shareStatus);
        intent.putExtra("classifyTargetList",(Serializable)classifyTargetBeanList);
        intent.putExtra("id",id);
        startActivity(intent);

    }

    @OnClick({R.id.btn_creat, R.id.btn_ask})
    public void onClick(View view) {
        // Both buttons pass only the category id and name, with no listBean, unlike editQuestion,
        // which also passes the question being edited.
        switch (view.getId()) {
            case R.id.btn_creat:
                Intent creatIntent=new Intent(MineQuestionActivity.this, CreateSelectQuestionActivity.class);
                creatIntent.putExtra("id",id);
                creatIntent.putExtra("questionName",questionName);
                startActivity(creatIntent);
                break;
            case R.id.btn_ask:
                Intent askIntent=new Intent(MineQuestionActivity.this, CreateAskQuestionActivity.class);
                askIntent.putExtra("id",id);
                askIntent.putExtra("questionName",questionName);
                startActivity(askIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what shows questions added, edited or deleted on the
        // screens this activity starts.
        getQuestionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator is closed at once; progress is shown by the loading dialog instead.
        mJcpbRefreshLayout.finishRefresh();
        getQuestionList();
    }

    /**
     * Fetches the category's questions by id and replaces mList wholesale; on failure the list is
     * left as it was and the message is shown in a dialog.
     */
    private void getQuestionList(){
        showLoadingDialog();
        APIServer.get().doGetFindByClassifyIdList(ApiConstant.getFindByClassifyId(),id).compose(RxHelper.handleResult()).subscribe(new RxObserver<List<QuestionModel>>() {
            @Override
            protected void doSuccess(List<QuestionModel> questionModelList) {
                dialogDissmiss();
                mList.clear();
                mList.addAll(questionModelList);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);
            }
        });
    }

    @Override
    public void deleteQuestion(String id) {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("确定删除题目吗?")
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    sendDeleteQuestion(id);
                    return false;
                }).show();
    }

    @Override
    public void editQuestion(QuestionModel listBean) {
        // Type 1 questions open the ask-question editor; any other type opens the select-question
        // editor. Both receive the question as listBean.
        if(listBean.getType()==1){
            Intent intent=new Intent(this, CreateAskQuestionActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("questionName",questionName);
            intent.putExtra("listBean",listBean);
            startActivity(intent);
        }else{
            Intent intent=new Intent(this, CreateSelectQuestionActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("questionName",questionName);
            intent.putExtra("listBean",listBean);
            startActivity(intent);
        }
    }

    /**
     * After a successful delete the whole list is fetched again rather than the row being removed
     * locally.
     */
    private void sendDeleteQuestion(String id){
        showLoadingDialog();
        APIServer.get().doPostDeteleQuestion(ApiConstant.getDeleteBankQuestion(),id).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String s) {
                dialogDissmiss();
                ToastUtils.showShort("删除成功");
                getQuestionList();
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                ToastUtils.showShort(message);
            }
        });

    }
}
