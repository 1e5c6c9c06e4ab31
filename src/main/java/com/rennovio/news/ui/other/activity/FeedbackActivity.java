/*
 * Sends user feedback to the server. initView fills the tag view from the tags array; post, wired
 * to the post button by the binding class, requires a non-empty message, shows a progress dialog
 * and posts the message as the body to a URL carrying the selected tag position and contact. Both
 * callbacks dismiss the dialog; only an accepted status closes the screen.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.other.http.PostUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.OptionalTagsView;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feedback_tagsview)
    OptionalTagsView mTagsView;
    @BindView(R.id.fb_content_et)
    EditText mContentEt;
    @BindView(R.id.fb_phone_et)
    EditText mPhoneEt;

    private ProgressDialog mProgressDialog;
    /**
     * The request's type is mTagsView.getPosition(), a number, not this label text, so the order
     * of these entries matters.
     */
    private final String[] tags = new String[]{"程序BUG", "功能建议", "行情相关", "其他"};

    @Override
    protected int getContentId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void handleEvent() {

    }

    @Override
    protected void initView() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tags.length; i++)
            list.add(tags[i]);
        mTagsView.setDatas(list);
    }

    @OnClick(R.id.fb_post_btn)
    public void post() {
        // Concatenating with an empty string turns the int position into its decimal text, e.g. 2
        // becomes "2".
        final String type = mTagsView.getPosition() + "";
        final String phone = mPhoneEt.getText().toString();
        final String content = mContentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入意见");
            return;
        }
        mProgressDialog = LoadingProgress.showProgress(this, "正在提交...");
        String url = "http://app.service.example/sms/apply_new.aspx?command=19";
        url += "&type=" + type;
        // The contact is URL-encoded because it goes into the query string; an empty phone becomes
        // an empty contact value, while the message travels in the body.
        url += "&contact=" + URLEncoder.encode(phone);
        PostUtil.httpPost(this, url, content, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (handleStatus(response)) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败");
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e) {
                showToast("网络异常，请重试");
                mProgressDialog.dismiss();
            }
        });
    }
}
