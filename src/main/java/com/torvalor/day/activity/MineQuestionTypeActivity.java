/*
 * Lists the user's question categories ten per page, with name search, rename and delete, and
 * opens a category's questions on tap, passing the pick-mode flag on. The list comes either from
 * getQuestionList, which pages through pageNum and uses isRefresh to decide whether to clear
 * mList, or from getSearchList, which replaces mList with every category matching name. isSearch
 * follows whether the search box holds text and picks which of the two refresh, load-more, rename
 * and delete call. onResume, pull-to-refresh and each successful rename or delete reset pageNum to
 * 1 and reload.
 */
package com.torvalor.day.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.torvalor.day.R;
import com.torvalor.day.adapter.MineQuestionTypeAdapter;
import com.torvalor.day.app.AppManager;
import com.torvalor.day.bean.MineQuestionTypeModel;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.http.base.APIServer;
import com.torvalor.day.http.base.RxHelper;
import com.torvalor.day.http.base.RxObserver;
import com.torvalor.day.view.JCPBRefreshLayout;
import com.torvalor.day.view.refresh.api.RefreshLayout;
import com.torvalor.day.view.refresh.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineQuestionTypeActivity extends BaseActivity implements OnRefreshLoadMoreListener, MineQuestionTypeAdapter.OnDeleteQuestionListener {
    @BindView(R.id.jcpb_refresh)
    JCPBRefreshLayout mJcpbRefreshLayout;
    @BindView(R.id.recyview_question)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The 1-based page requested by getQuestionList; it is reset to 1 for every reload and
     * advanced by onLoadMore.
     */
    private int pageNum=1;
    private MineQuestionTypeAdapter adapter;
    private List<MineQuestionTypeModel.ListBean> mList=new ArrayList<>();
    private boolean isCheck;
    /**
     * When true the next paged result replaces mList; when false it is appended as a further page.
     */
    private boolean isRefresh;
    /**
     * Set from afterTextChanged whenever the search box holds any text, even before Enter has been
     * pressed.
     */
    private boolean isSearch;
    /**
     * The trimmed search text captured when Enter is pressed; getSearchList sends this, not the
     * live box contents.
     */
    private String name;
    private InputMethodManager manager;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_mine_question_type;
    }

    @Override
    public void initView() {
        mJcpbRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is switched on by each page that has pages after it, and off again once the
        // last page is reached.
        mJcpbRefreshLayout.setEnableLoadMore(false);
        isCheck=getIntent().getBooleanExtra("isCheck",false);
        manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void initData() {
        adapter=new MineQuestionTypeAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setmOnDeleteQuestionListener(this);
        // The category id is sent as a string because MineQuestionActivity reads it with
        // getStringExtra.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent(MineQuestionTypeActivity.this, MineQuestionActivity.class);
            intent.putExtra("isCheck",isCheck);
            intent.putExtra("id",""+mList.get(position).getId());
            intent.putExtra("questionName",mList.get(position).getName());
            intent.putExtra("shareStatus",mList.get(position).getShareStatus());
            intent.putExtra("classifyTargetList",(Serializable)mList.get(position).getClassifyTargetList());
            startActivity(intent);

        });
        // Only the ENTER key-down starts a search. Blank input is consumed with a prompt; after a
        // search false is returned, so the key event still reaches the EditText.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { //修改回车键功能
                if(TextUtils.isEmpty(etSearch.getText().toString().trim())){
                    ToastUtils.showShort("请输入搜索内容");
                    return true;
                }
                //隐藏键盘
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(etSearch.getApplicationWindowToken(), 0);
                }
                name=etSearch.getText().toString().trim();
                getSearchList();
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only marks search mode, and the search itself waits for Enter. Clearing
                // the box leaves search mode and reloads page 1 of the full list.
                if(s.toString().length()>0){
                    isSearch=true;
                }else{
                    isSearch=false;
                    pageNum=1;
                    isRefresh=true;
                    // Load-more is switched on here and set to its real value when the page-1
                    // result arrives.
                    mJcpbRefreshLayout.setEnableLoadMore(true);
                    getQuestionList();
                }
            }
        });

    }

    @OnClick({R.id.btn_creat, R.id.btn_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_creat:
                // Both create buttons start the editors with no category id or name.
                startActivity(new Intent(MineQuestionTypeActivity.this, CreateSelectQuestionActivity.class));
                break;
            case R.id.btn_ask:
                startActivity(new Intent(MineQuestionTypeActivity.this, CreateAskQuestionActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen restarts from page 1 and replaces the list, so changes made
        // on the opened screens show up.
        pageNum=1;
        isRefresh=true;
        getQuestionList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator closes at once. Load-more is switched back on in case the last page
        // turned it off, and the page-1 result sets it to its real value.
        mJcpbRefreshLayout.finishRefresh();
        pageNum=1;
        isRefresh=true;
        mJcpbRefreshLayout.setEnableLoadMore(true);
        if(isSearch){
            getSearchList();
        }else{
            getQuestionList();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is incremented before the request and stepped back if the list request fails.
        mJcpbRefreshLayout.finishLoadMore();
        // isRefresh false makes getQuestionList append the next page instead of replacing the
        // list; getSearchList ignores both pageNum and isRefresh and always replaces.
        isRefresh=false;
        pageNum++;
        if(isSearch){
            getSearchList();
        }else{
            getQuestionList();
        }

    }

    @Override
    public void deleteQuestionType(String id) {
        MessageDialog.build(this)
                .setCancelable(false)
                .setTitle("提示信息")
                .setMessage("确定删除题目吗?")
                .setCancelButton("取消")
                .setOkButton("确定", (dialog, v) -> {
                    deleteType(id);
                    return false;
                }).show();
    }

    @Override
    public void editQuestionType(String id) {
        showInputDialog(id);
    }

    /**
     * Requests page pageNum with pageSize 10. The response list is appended to mList, or replaces
     * it when isRefresh is set.
     */
    private void getQuestionList(){
        showLoadingDialog();
        Map<String,String> map=new HashMap<>();
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize","10");
        APIServer.get().doPostTeacherQuestionInFor(ApiConstant.getQuestionClassifyList(),map).compose(RxHelper.handleResult()).subscribe(new RxObserver<MineQuestionTypeModel>() {
            @Override
            protected void doSuccess(MineQuestionTypeModel mineQuestionTypeModel) {
                dialogDissmiss();
                if(isRefresh){
                    mList.clear();
                }
                mList.addAll(mineQuestionTypeModel.getList());
                adapter.notifyDataSetChanged();
                // Load-more stays on only while pages remain: with totalPage 3, page 2 enables it
                // and page 3 turns it off.
                mJcpbRefreshLayout.setEnableLoadMore(pageNum<mineQuestionTypeModel.getTotalPage());
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more steps back, so the next one asks for the same page.
                if (pageNum > 1) pageNum--;
                // super.onError still runs after the page step-back, so the base observer's own
                // error handling is kept.
                super.onError(e);
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);
            }
        });
    }

    private void showInputDialog(String id){
        InputDialog.show(this, "提示", "请输入问题类型标题", "确定", "取消")
                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_TEXT))
                .setOnOkButtonClickListener((dialog, v, inputStr) -> {
                    // An empty title returns true, which keeps the dialog open for another try.
                    // Only a fully empty string is rejected; whitespace is sent as typed. A
                    // non-empty title goes to changQuestionType, and returning false lets the
                    // dialog close.
                    if(TextUtils.isEmpty(inputStr)){
                        ToastUtils.showShort("请输入问题类型标题");
                        return true;
                    }
                    changQuestionType(id,inputStr);
                    return false;
                });
    }

    /**
     * Sends the category id with its new name. On success it shows the server's reply and reloads
     * from page 1 in whichever mode is active, so the renamed row shows.
     */
    private void changQuestionType(String id,String inputStr) {

        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("name", inputStr);
        // Sends the id and new name as a map in the request body.
        APIServer.get().doPostUpdateClassify(ApiConstant.getUpdateClassify(),params).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String message) {
                dialogDissmiss();
                ToastUtils.showShort(message);
                isRefresh=true;
                pageNum=1;
                if(isSearch){
                    getSearchList();
                }else{
                    getQuestionList();
                }


            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);

            }
        });

    }

    /**
     * Deletes the category by id. On success it shows the server's reply as a toast and reloads
     * from page 1 in the active mode.
     */
    private void deleteType(String id){
        showLoadingDialog();
        APIServer.get().doGetDeleteById(ApiConstant.getDeleteById(),id).compose(RxHelper.handleResult()).subscribe(new RxObserver<String>() {
            @Override
            protected void doSuccess(String s) {
                dialogDissmiss();
                ToastUtils.showShort(s);
                isRefresh=true;
                pageNum=1;
                if(isSearch){
                    getSearchList();
                }else{
                    getQuestionList();
                }

            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);
            }
        });
    }

    /**
     * Fetches every category matching name in one call and replaces mList. pageNum is not sent,
     * and load-more is left as it was.
     */
    private void getSearchList(){
        showLoadingDialog();
        APIServer.get().doGetClassifyByName(ApiConstant.getClassifyByName(),name).compose(RxHelper.handleResult()).subscribe(new RxObserver<List<MineQuestionTypeModel.ListBean>>() {
            @Override
            protected void doSuccess(List<MineQuestionTypeModel.ListBean> modelList) {
                dialogDissmiss();
                mList.clear();
                mList.addAll(modelList);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void doError(String message, int code) {
                dialogDissmiss();
                showTipsDialog(message);
            }
        });
    }
}
