/*
 * Login screen: login checks that both fields are filled, shows a progress dialog and sends a GET
 * request with command 4, the credentials and the device id. On a success status the response is
 * parsed into a User, the typed account and password are attached, the user is marked logged in
 * and saved, and the activity returns result code 100 to its caller. register opens
 * RegisterActivity; help and forget do nothing.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.other.model.User;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_account_et)
    EditText mAccountEt;
    @BindView(R.id.login_password_et)
    EditText mPwdEt;
    private ProgressDialog mProgressDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    public void handleEvent() {

    }

    /**
     * The View parameter is unused; the signature matches what a click handler receives.
     */
    public void login(View v) {
        final String account = mAccountEt.getText().toString();
        final String pwd = mPwdEt.getText().toString();
        // Both fields must be non-empty; if either is empty, the method returns before any dialog
        // or request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showToast("用户名和密码都必须填写");
            return;
        }
        mProgressDialog = LoadingProgress.showProgress(this, "正在登录...");
        Map<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "4");
        params.put("user", account);
        params.put("psword", pwd);
        params.put("udid", DeviceUtil.getDeviceId(this));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // When handleStatus rejects the response, nothing further happens here; only the
                // dialog is dismissed below.
                if (handleStatus(response)) {
                    User user = User.parseJson(response);
                    // Account and password come from the typed input, not from the response.
                    user.setAccount(account);
                    user.setPassword(pwd);
                    user.setLogin(true);
                    mSp.saveUser(user);
                    setResult(100);
                    finish();
                }
                mProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e) {
                showToast("网络异常");
                mProgressDialog.dismiss();
            }
        });
    }

    public void help(View v) {

    }

    public void forget(View v) {

    }

    public void register(View v) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }
}
