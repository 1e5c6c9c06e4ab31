/*
 * Registration screen: register validates the name and phone, shows a progress dialog and sends a
 * GET request with command 5, the four field values and the device id. On a success status it
 * shows a toast and closes; on a failed status it stays open with the form intact. The dialog is
 * dismissed in both callbacks.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_name_et)
    EditText mNameEt;
    @BindView(R.id.register_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.register_qq_et)
    EditText mQQEt;
    @BindView(R.id.register_wx_et)
    EditText mWxEt;

    private ProgressDialog mProgressDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_register;
    }

    @Override
    public void handleEvent() {

    }

    @OnClick(R.id.register_btn)
    public void register() {
        final String name = mNameEt.getText().toString();
        final String phone = mPhoneEt.getText().toString();
        final String qq = mQQEt.getText().toString();
        final String weixin = mWxEt.getText().toString();
        // Name and phone are required; the qq and weixin values may be empty and are then sent as
        // empty strings.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            showToast("有必填项没有填写");
            return;

        }
        // Only length and first character are checked: e.g. "13912345678" passes, "0391234567"
        // fails on the prefix and "1391234" fails on length.
        if (phone.length() < 11 || !phone.startsWith("1")) {
            showToast("手机号码格式不正确");
            return;
        }
        mProgressDialog = LoadingProgress.showProgress(this, "正在注册...");
        Map<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "5");
        params.put("name", name);
        params.put("phone", phone);
        params.put("qq", qq);
        params.put("weixin", weixin);
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The dialog is dismissed before the status check, so it closes whether or not
                // registration succeeded.
                mProgressDialog.dismiss();
                if (handleStatus(response)) {
                    showToast("注册成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e) {
                showToast("网络异常");
                mProgressDialog.dismiss();
            }
        });
    }
}
