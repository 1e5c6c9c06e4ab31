/*
 * Lets a signed-in user submit a new tip. post() checks that the title and content fields are
 * filled, shows a progress dialog and sends the tip with command 20. The account, title and
 * contact go URL-encoded in the query string, and the content goes as the POST body through
 * PostUtil. The shared mProgressDialog is created before the request and dismissed in whichever
 * callback fires; a successful status closes the screen.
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
import com.rennovio.news.ui.other.model.User;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 添加爆料
 */
public class BaoliaoAddActivity extends BaseActivity{

    @BindView(R.id.bladd_title_et)
    EditText mTitleEt;

    @BindView(R.id.bladd_content_et)
    EditText mContentEt;

    @BindView(R.id.bladd_contact_et)
    EditText mContactEt;

    /**
     * Set in post() before the request starts and dismissed in both callbacks, so it has to exist
     * before either callback can run.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getContentId() {
        return R.layout.activity_baoliao_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void handleEvent() {

    }

    @OnClick(R.id.bladd_post_btn)
    public void post(){
        String title = mTitleEt.getText().toString();
        String content = mContentEt.getText().toString();
        // Contact is optional; only title and content are required. An empty title, for example,
        // shows a toast and returns before any dialog or request is made.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(content)){
            showToast("标题和内容是必填的");
            return;
        }
        mProgressDialog = LoadingProgress.showProgress(this,"正在提交...");
        String contact = mContactEt.getText().toString();
        User user = mSp.getUser();
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("method",Constant.METHOD);
        paramsMap.put("command","20");
        paramsMap.put("id",user.getAccount());
        paramsMap.put("title",title);
        paramsMap.put("contact",contact);

        String url = "http://app.newsapp.example/sms/apply_new.aspx?command=20&id="+ URLEncoder.encode(user.getAccount())+"&title="+URLEncoder.encode(title)+"&contact="+URLEncoder.encode(contact);
        PostUtil.httpPost(this, url, content, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mProgressDialog.dismiss();
                // handleStatus judges the returned JSON. Only an accepted status finishes the
                // screen; otherwise the user stays on it with the entered text intact.
                if(handleStatus(data)){
                    showToast("提交成功，等待客服审核");
                    finish();
                }else{
                    showToast("提交失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                mProgressDialog.dismiss();
                showToast("网络异常，请重试");
            }
        });
    }
}
