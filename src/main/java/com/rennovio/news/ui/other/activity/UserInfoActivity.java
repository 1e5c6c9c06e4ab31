/*
 * Shows and edits the signed-in user's profile. On start it sends command 14 with the stored
 * account and password, fills both the read-only text views and the edit fields from the response
 * body, and offers a retry dialog on failure. Tapping edit reveals the edit layout. Saving sends
 * the edited values as command 15 and, on success, copies them into the text views and hides the
 * edit layout again. One progress dialog field is shared by both requests.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.other.model.User;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

  @BindView(R.id.ui_name_tv)
  TextView mNameTv;
  @BindView(R.id.ui_phone_tv)
  TextView mPhoneTv;
  @BindView(R.id.ui_qq_tv)
  TextView mQQTv;
  @BindView(R.id.ui_wx_tv)
  TextView mWxTv;
  @BindView(R.id.ui_account_tv)
  TextView mAccountTv;
  @BindView(R.id.ui_name_et)
  EditText mNameEt;
  @BindView(R.id.ui_phone_et)
  EditText mPhoneEt;
  @BindView(R.id.ui_qq_et)
  EditText mQQEt;
  @BindView(R.id.ui_wx_et)
  EditText mWxEt;
  @BindView(R.id.ui_edit_layout)
  View mEditView;
  @BindView(R.id.ui_edit_tv)
  TextView mEditTv;

  /**
   * Holds the dialog shown by the latest request; each callback dismisses whichever dialog is
   * stored here when it arrives.
   */
  private ProgressDialog mDialog;

  @Override
  protected int getContentId() {
    return R.layout.activity_userinfo;
  }

  @Override
  protected void initView() {
    // Loading starts as soon as the view is set up; nothing is shown from local storage first.
    getData();
  }

  @Override
  protected void getData() {
    mDialog = LoadingProgress.showProgress(this, "正在加载...");
    // The account and password come from the stored user and are sent as credentials with each
    // request in this class.
    User user = mSp.getUser();
    HashMap<String, String> params = new HashMap<>();
    params.put("method", Constant.METHOD);
    params.put("command", "14");
    params.put("user", user.getAccount());
    params.put("psword", user.getPassword());
    HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
      @Override
      public void onSuccess(JSONObject response) {
        mDialog.dismiss();
        // When handleStatus accepts the response, the body is read. A missing body object throws
        // JSONException, which is only logged, so the views keep their previous text.
        if (handleStatus(response)) {
          try {
            JSONObject jsonObject = response.getJSONObject("body");
            // optString yields an empty string for absent keys, so a missing field shows as blank
            // rather than failing.
            String name = jsonObject.optString("name");
            String phone = jsonObject.optString("phone");
            String qq = jsonObject.optString("QQ");
            String weixin = jsonObject.optString("weixin");
            String username = jsonObject.optString("username");
            mNameTv.setText(name);
            mPhoneTv.setText(phone);
            mQQTv.setText(qq);
            mWxTv.setText(weixin);
            mAccountTv.setText("账户：" + username);
            // The edit fields are preloaded with the same values, so saving without changes
            // resends the current profile.
            mNameEt.setText(name);
            mPhoneEt.setText(phone);
            mQQEt.setText(qq);
            mWxEt.setText(weixin);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          // A rejected response is handled like a network failure: the user may retry or leave.
          getError();
        }
      }

      @Override
      public void onFailure(Exception e) {
        mDialog.dismiss();
        getError();
      }
    });
  }

  private void getError() {
    new AlertDialog.Builder(this)
      .setTitle("提示")
      .setMessage("加载失败，是否重试？")
      .setPositiveButton("重试", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Retry reruns the whole load, including a fresh progress dialog.
          getData();
        }
      })
      .setNegativeButton("取消", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          // Cancel closes the screen.
          finish();
        }
      })
      .show();
  }

  @Override
  public void handleEvent() {
  }

  @OnClick(R.id.ui_edit_tv)
  public void editClick() {
    // Swaps the edit link for the edit form; saveClick swaps them back only on success.
    mEditView.setVisibility(View.VISIBLE);
    mEditTv.setVisibility(View.GONE);
  }

  @OnClick(R.id.ui_save_btn)
  public void saveClick() {
    // Values are captured before the request, so the callback displays exactly what was sent even
    // if the fields change meanwhile.
    final String name = mNameEt.getText().toString();
    final String phone = mPhoneEt.getText().toString();
    final String wx = mWxEt.getText().toString();
    final String qq = mQQEt.getText().toString();
    mDialog = LoadingProgress.showProgress(this, "正在保存修改...");
    User user = mSp.getUser();
    HashMap<String, String> params = new HashMap<>();
    params.put("method", Constant.METHOD);
    params.put("command", "15");
    params.put("user", user.getAccount());
    params.put("psword", user.getPassword());
    params.put("name", name);
    // URLEncoder.encode(String) uses the platform default charset before these values go into the
    // query.
    params.put("phone", URLEncoder.encode(phone));
    params.put("weixin", URLEncoder.encode(wx));
    params.put("qq", URLEncoder.encode(qq));
    HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
      @Override
      public void onSuccess(JSONObject response) {
        mDialog.dismiss();
        if (handleStatus(response)) {
          // The display views take the captured local values, not anything from the response.
          mNameTv.setText(name);
          mPhoneTv.setText(phone);
          mQQTv.setText(qq);
          mWxTv.setText(wx);
          mEditView.setVisibility(View.GONE);
          mEditTv.setVisibility(View.VISIBLE);
          showToast("保存成功");
        } else {
          // On rejection or network failure the form stays open with the user's edits, so they can
          // try again.
          showToast("保存失败");
        }
      }

      @Override
      public void onFailure(Exception e) {
        mDialog.dismiss();
        showToast("网络异常，请重试");
      }
    });
  }
}
