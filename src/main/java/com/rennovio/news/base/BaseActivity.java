/*
 * Base activity for screens that share a title bar, a search bar and a RetryView load-state view.
 * onCreate sets the layout from getContentId, wires the title, search, back, home and retry views,
 * and then calls the subclass hooks initView and handleEvent in that order. A subclass overrides
 * getData to fetch content. It reports state through showLoading, showContent, showNoData and
 * showError, and it checks JSON replies with parseStatus or handleStatus and handleError.
 */
package com.rennovio.news.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rennovio.news.R;
import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.lt.pms.commonlibrary.views.RetryView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
	/**
	 * 日志标签
	 */
    public static final String TAG = "BaseActivity";

    /**
     * ButterKnife
     */
    private Unbinder mUnBinder;

    /**
     * Points at this activity. It is set in onCreate before the subclass hooks run.
     */
    protected Context mContext;

    //保存简单信息的接口
    protected SpStorage mSp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //半透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Must come before initTitle, init and ButterKnife.bind, because they all look up views in
        // this layout.
        setContentView(getContentId());
        //初始化标题栏
        initTitle();
        mSp = SpStorage.getInstance(this);
        mContext = this;
        mUnBinder = ButterKnife.bind(this);
        // init, initView and handleEvent run last, so subclasses can rely on the layout being set,
        // views being bound and mSp and mContext being set.
        init();
        initView();
        handleEvent();
    }

    
    //加载状态视图，点击重试时重新请求数据
    protected RetryView mRetryView;

    /**
     * Each view here is optional. A layout that lacks one of these ids simply gets no handler for
     * it.
     */
    private void init() {
        //初始化RetryView
    	mRetryView = (RetryView) findViewById(R.id.base_retryview);
    	if (mRetryView != null) {
            mRetryView.setOnRetryListener(new RetryView.OnRetryListener() {
                @Override
                public void onRetry() {
                    // The retry button runs the same getData that the subclass overrides, so one
                    // method serves both the first load and every retry.
                    getData();
                }
            });
        }

        View backIv = findViewById(R.id.base_back_iv);
        if (backIv != null) {
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        View homeTv = findViewById(R.id.base_home_tv);
        if (homeTv != null) {
            homeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home button starts NewMainActivity with the extras "type" and "title".
                    // It does not finish this activity.
                    Intent intent = new Intent(BaseActivity.this, NewMainActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("title","首页");
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Does nothing when the layout has no base_title_tv.
     */
    public void setTitleText(String title) {
        TextView titleView = (TextView) findViewById(R.id.base_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }

    }
    

    /**
     * 异步请求数据 
     * 
     * @return void
     */
    protected void getData() {

    }
    
    /**
     * 获取布局文件。 
     * 
     * @return int ：布局文件的id。
     */
    protected abstract int getContentId();
    
    /**
     * 初始化控件。 
     * 
     * @return void
     */
    protected abstract void initView();
    
    /**
     * 处理常规事件
     * 
     * @return void
     */
    public abstract void handleEvent();
    
    /**
     * 显示Toast 
     * 
     * @param String text：显示Toast的内容
     * @return void
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

 // 显示加载中
    protected void showLoading() {
        // Shows the loading state and also starts getData, but only when the layout has a
        // RetryView.
        if (mRetryView != null) {
            mRetryView.showLoading();
            getData();
        }
    }

    //显示正常界面
    protected void showContent() {
        if (mRetryView != null) {
            mRetryView.showContent();
        }
    }
    
    //显示无数据界面
    protected void showNoData() {
        if (mRetryView != null) {
            mRetryView.showNoData();
        }
    }

    //显示异常界面
    protected void showError() {
        if (mRetryView != null) {
            mRetryView.showError();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Unbinds the ButterKnife views before the activity is torn down.
        if (mUnBinder != null) mUnBinder.unbind();
        super.onDestroy();
    }

    /**
     * 判断服务端返回的状态码status_code是否为200
     *
     * @param obj JSONObject对象
     * @return true：状态码为200，false：其他情况
     */
    
    protected boolean parseStatus(JSONObject obj) {
        if (obj == null) return false;

        // optString turns a numeric value into text, so {"status_code":200} and
        // {"status_code":"200"} both pass. A missing key gives an empty string, which returns
        // false.
        String status_code = obj.optString("status_code");
        if (TextUtils.isEmpty(status_code)) return false;

        if (!status_code.equals("200")) return false;

        return true;
    }

    /**
     * 错误弹窗
     * 
     * @param obj 解析json文件后得到的json对象
     * @return void
     */
    protected void handleError(JSONObject obj) {
        // Shows the server's "msg" when there is one, and the generic network-error text when the
        // object is null or has no message.
        if (obj == null) {
            showToast("网络异常");
        } else {
            String msg = getMsg(obj);
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            } else {
                showToast("网络异常");
            }
        }
    }
    
    
    /**
     * 获取服务器返回的提示信息 
     * 
     * @param obj 解析json文件后得到的json对象
     * @return String msg ：提示信息
     */
    protected String getMsg(JSONObject obj) {
        // Returns null instead of an empty string when "msg" is absent or empty. obj must not be
        // null.
        String msg = obj.optString("msg");
        if (!TextUtils.isEmpty(msg)) return msg;
        return null;
    }
    
    /**
     * 跳转到另一个界面 
     * 
     * @param Intent intent:跳转活动的意图
     * @return void
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
    
    /**
     * 处理请求的状态，判断请求的数据是否正常返回
     * 
     * @param JSONObject json：请求的json数据
     * @return boolean true:请求的数据是正常返回的，false：请求的数据是异常返回的
     */
    protected boolean handleStatus(JSONObject json) {
        if(json == null) return false;
        
        try {
            // Expects {"response":{"code":0,...}}. A missing "response" or a "code" that is not
            // numeric throws JSONException, which falls through to return false with no toast.
            JSONObject response = json.getJSONObject("response");
            //根据服务器返回的状态码判断是否请求的数据是正常的
            if(response.getInt("code") == 0) return true;
    
            //获取服务端的提示
            String desc = response.optString("desc");
            // Only a non-zero code reaches this line. The server's "desc" is shown when present,
            // and otherwise the failure is silent.
            if(!TextUtils.isEmpty(desc)) showToast(desc);
        } catch (JSONException e) {
        }

        return false;
    }

    public void logout() {
        // Clears everything stored in SpStorage for this app.
        mSp.clear();
    }
    
    /**
     * 初始化标题栏 
     * 
     * @return void
     */
    private void initTitle() {
        final TextView searchTv = (TextView) findViewById(R.id.base_search_tv);
        // A layout without the search button skips all search wiring. When the button exists, the
        // code expects base_title_tv, base_search_layout and base_searchback_iv to exist as well.
        if (searchTv == null) return;
        final TextView titleTv = (TextView) findViewById(R.id.base_title_tv);
        //搜索窗口
        final LinearLayout searchLayout = (LinearLayout) findViewById(R.id.base_search_layout);
        //搜索窗口的返回按钮
        final ImageView searchBackIv = (ImageView) findViewById(R.id.base_searchback_iv);
        //标题栏搜索相关控件的点击监听
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between two states: search open (search layout and back arrow shown,
                // title and search button hidden) and the reverse. Clicks on searchLayout match no
                // case and change nothing.
                switch (v.getId()) {
                    case R.id.base_search_tv:
                        //点击搜索后搜索界面显示出来
                        searchLayout.setVisibility(View.VISIBLE);
                        //标题左边的返回按钮显示出来
                        searchBackIv.setVisibility(View.VISIBLE);
                        //界面中间的文字隐藏掉
                        titleTv.setVisibility(View.GONE);
                        //右边的搜索按钮也隐藏掉。
                        searchTv.setVisibility(View.GONE);
                        break;
                    case R.id.base_searchback_iv:
                        //点击返回按钮后，右边显示搜索按钮
                        searchTv.setVisibility(View.VISIBLE);
                        //标题显示
                        titleTv.setVisibility(View.VISIBLE);
                        //搜索界面隐藏
                        searchLayout.setVisibility(View.GONE);
                        //标题界面的左边的返回按钮隐藏
                        searchBackIv.setVisibility(View.GONE);
                        break;
                }
            }
        };
        //右边的搜索按钮的点击监听
        searchTv.setOnClickListener(listener);
        //搜索窗口的点击监听
        searchLayout.setOnClickListener(listener);
        //搜索窗口返回按钮的点击监听
        searchBackIv.setOnClickListener(listener);
    }

}
