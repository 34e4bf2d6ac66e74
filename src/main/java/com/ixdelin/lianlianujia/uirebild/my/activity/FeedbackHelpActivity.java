/*
 * Screen that shows a searchable list of common questions and a form for sending feedback, with
 * the feedback type picked from a spinner. On start it asks the presenter for feedback types. A
 * successful reply fills a name list, which backs the spinner, and a name-to-id map, which is
 * later handed to the presenter on save. The search box filters a fixed list of seven questions
 * into the list the adapter shows. Each of the three text fields is run through the app's word
 * filter, and the field is cleared when the filtered text contains the marker tags.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.FeedbackItemAdapter;
import com.ixdelin.lianlianujia.uirebild.my.entry.CommonQuestionBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.FeedBackTypeDataBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetFeedbackTypeBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.ResBean;
import com.ixdelin.lianlianujia.uirebild.my.presenter.FeedbackHelpPresenter;
import com.ixdelin.lianlianujia.uirebild.my.view.IFeedbackHelpView;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助与反馈
 */
public class FeedbackHelpActivity extends BaseActivity implements IFeedbackHelpView {

    /**
     * View fields assigned by the generated binding class; they become null again after unbind.
     */
    TextView tvTitle;
    TextView tvBc;
    EditText editSearch;
    RecyclerView recyclerView;
    EditText etFeedbackContent;
    Spinner spinner;
    EditText etContacPhone;
    TextView tvTips;

    /**
     * The adapter is built over mSearchList, so that list must be changed in place, not
     * reassigned, for notifyDataSetChanged to show the change.
     */
    private FeedbackItemAdapter feedbackItemAdapter;
    private String[] question;
    private List<String> typeNameList=new ArrayList<>();
    private FeedbackHelpPresenter mPresenter;
    private List<FeedBackTypeDataBean> mFeedbackTypeList;
    /**
     * Null until a type response with errno 100 arrives, and passed as is to saveFeedback.
     */
    private Map<String,String> typeMap;
    /**
     * commonQuestionList always holds all seven questions, while mSearchList holds the subset
     * currently shown.
     */
    private List<CommonQuestionBean> commonQuestionList=new ArrayList<>();
    private List<CommonQuestionBean> mSearchList=new ArrayList<>();
    /**
     * Trimmed text of the last successful submission, used to refuse an identical resubmission;
     * null until the first success.
     */
    private String saveContent;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.help_and_feedback));
        // The presenter reports back through the IFeedbackHelpView callbacks below, so it must
        // exist before getFeedbackType is called.
        mPresenter = new FeedbackHelpPresenter(this);
        //获取反馈类型
        mPresenter.getFeedbackType();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedbackItemAdapter = new FeedbackItemAdapter(mSearchList);
        feedbackItemAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(feedbackItemAdapter);
        initCommonQuestion();
        setLisenter();
    }

    private void initCommonQuestion() {
        // The string array needs at least seven entries, or the indexing throws
        // ArrayIndexOutOfBoundsException; ids 1 to 7 follow array order.
        question = this.getResources().getStringArray(R.array.feed_back_common_question);
        commonQuestionList.add(new CommonQuestionBean(question[0], 1
        ));
        commonQuestionList.add(new CommonQuestionBean(question[1], 2));
        commonQuestionList.add(new CommonQuestionBean(question[2], 3
        ));
        commonQuestionList.add(new CommonQuestionBean(question[3], 4
        ));
        commonQuestionList.add(new CommonQuestionBean(question[4], 5
        ));
        commonQuestionList.add(new CommonQuestionBean(question[5], 6
        ));
        commonQuestionList.add(new CommonQuestionBean(question[6], 7
        ));
        // The list starts unfiltered, showing every question.
        mSearchList.addAll(commonQuestionList);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_feedback_help;
    }

    private void setLisenter() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared first so that each change rebuilds the visible list from scratch.
                mSearchList.clear();
                if (!s.toString().equals("")){
                    //审核text字段
                    String content = MyApp.getWordFilter().filter_jk_info(s.toString());
                    // A flagged word clears the box. setText("") re-enters this method with empty
                    // text, which refills the full list and notifies the adapter, so the early
                    // return needs no notify of its own.
                    if (content.contains("<mgc>") || content.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        editSearch.setText("");
                        return;
                    }else {
                        for (CommonQuestionBean commonQuestionbean : commonQuestionList) {
                            // Case-sensitive substring match against the raw input rather than the
                            // filtered text; an input that no question contains leaves the list
                            // empty.
                            if (commonQuestionbean.getStrContent().contains(s.toString())) {
                                mSearchList.add(commonQuestionbean);
                            }
                        }
                    }
                }else {
                    mSearchList.addAll(commonQuestionList);
                }
                feedbackItemAdapter.notifyDataSetChanged();
            }
        });
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    //审核text字段
                    String content = MyApp.getWordFilter().filter_jk_info(s.toString());
                    // Clearing the field calls this method again with empty text, which skips the
                    // check, so it does not loop.
                    if (content.contains("<mgc>") || content.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        etFeedbackContent.setText("");
                    }
                }
            }
        });
        //审核text字段
        etContacPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    //审核text字段
                    String content = MyApp.getWordFilter().filter_jk_info(s.toString());
                    if (content.contains("<mgc>") || content.contains("</mgc>")) {
                        ToastUtils.showToast("输入内容包含敏感词汇");
                        etContacPhone.setText("");
                    }
                }
            }
        });
    }

    /**
     * Wired by the binding class to the back and save buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnSave:
                // Only the feedback text is trimmed; the contact field is checked as typed, so a
                // contact made of spaces alone passes.
                String fbText = etFeedbackContent.getText().toString().trim();
                if (TextUtils.isEmpty(fbText)) {
                    tvTips.setText(getString(R.string.please_input_feedback));
                    return;
                }
                if (TextUtils.isEmpty(etContacPhone.getText().toString())) {
                    tvTips.setText(getString(R.string.please_enter_contact_information));
                    return;
                }
                // saveContent is null before the first success, so equals returns false and the
                // first send goes through.
                if (fbText.equals(saveContent)){
                    tvTips.setText(getString(R.string.consistent_with_last_submission));
                    return;
                }
                // Validation failures only write to tvTips and return before this call.
                mPresenter.saveFeedback(typeMap,spinner,etContacPhone.getText().toString(),fbText);
                break;
        }
    }

    @Override
    public void onGetFeedbackType(GetFeedbackTypeBean bean) {
        ResBean res = bean.getRes();
        LogUtil.e("GetFeedbackType=errmsg:"+res.getErrmsg());
        // Only errno 100 fills the spinner; any other code just logs errmsg, leaving the spinner
        // empty and typeMap unchanged.
        if (res.getErrno() == 100) {
            mFeedbackTypeList = bean.getData().getFeedbackType();
            initTypeData();
            //建立Adapter并且绑定数据源
            initSpinner();
        }
    }

    private void initTypeData() {
        // Both collections are created anew on each call, so a repeated response replaces the
        // entries instead of appending. Duplicate type names keep two list entries but one map
        // entry, holding the last id.
        typeNameList=new ArrayList<>();
        typeMap = new HashMap<>();
        for (FeedBackTypeDataBean typeDataBean:mFeedbackTypeList) {
            typeNameList.add(typeDataBean.getFbTypeName());
            typeMap.put(typeDataBean.getFbTypeName(),String.valueOf(typeDataBean.getFbTypeId()));
        }
    }

    private void initSpinner() {
        // The adapter is created before the null check. If the response arrives after unbind has
        // nulled spinner, the method returns without attaching it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.simple_new_itme, typeNameList);
        if (spinner == null) return;
        spinner.setAdapter(adapter);
        //添加Spinner事件监听
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onSaveFeedbackSuccess(GetFeedbackTypeBean bean,String strContnet) {
        // Stores the submitted text so that sending the same text again is refused in
        // onViewClicked.
        saveContent = strContnet;
        tvTips.setText("");
        ToastUtils.showToast(getString(R.string.submit_successfully));
    }

    @Override
    public void onError(String msg) {
            // Presenter errors appear in the same tips line that the validation messages use.
            tvTips.setText(msg);
    }
}
