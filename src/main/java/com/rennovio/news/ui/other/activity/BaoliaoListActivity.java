/*
 * Shows the list of submitted tips. initView sets up the RecyclerView and pull-to-refresh, and
 * both the first load and each refresh go through getData, which requests page 0 with command 21.
 * A successful response either shows the empty-state image or builds a fresh BaoliaoAdapter. The
 * add icon opens BaoliaoAddActivity.
 */
package com.rennovio.news.ui.other.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.other.adapter.BaoliaoAdapter;
import com.rennovio.news.ui.other.http.OtherUtil;
import com.rennovio.news.ui.other.model.Baoliao;
import com.rennovio.news.util.OkHttpCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 爆料列表
 */
public class BaoliaoListActivity extends BaseActivity{

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.comment_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.nocomment_iv)
    ImageView mImageView;

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Pull-to-refresh reruns the same page-0 request, which replaces the list rather than
        // appending to it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    @Override
    protected void getData(){
        OtherUtil.httpGet(this, "http://app.newsapp.example/sms/apply_new.aspx?command=21&page=0", TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The spinner is stopped first, so it also stops when handleStatus rejects the
                // response; in that case the current list is left unchanged.
                mRefreshLayout.setRefreshing(false);
                if(handleStatus(data)){
                    List<Baoliao> baoliaoList = Baoliao.parseJson(data);
                    if(baoliaoList.size() == 0){
                        mImageView.setVisibility(View.VISIBLE);
                        // Detaching the adapter removes rows left from an earlier load, so only
                        // the empty image stays visible.
                        mRecyclerView.setAdapter(null);
                    }else{
                        mImageView.setVisibility(View.GONE);
                        // A new adapter is created on every successful non-empty load instead of
                        // updating the old one.
                        BaoliaoAdapter adapter = new BaoliaoAdapter(mContext, R.layout.layout_baoliao_item, baoliaoList);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                mRefreshLayout.setRefreshing(false);
                // On a network failure the empty image is shown, but any adapter from an earlier
                // load stays attached.
                mImageView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.base_add_iv)
    public void add(){
        Intent intent = new Intent(this,BaoliaoAddActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_baoliao_list;
    }

    @Override
    public void handleEvent() {

    }
}
