/*
 * Lists the comments for the item whose id arrives in the launching Intent and lets the user post
 * a new one. getData loads page 0 and replaces the stored Comment. getMoreData fetches the next
 * page and appends it after the items already loaded. Both loaders feed setData, which builds or
 * updates the adapter and its LoadMoreWrapper. mPageIndex is shared by the two loaders and is
 * rolled back when a next-page request fails. Posting goes from DetailCommentView to postComment,
 * which reloads the first page after a success.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.other.adapter.CommentAdapter;
import com.rennovio.news.ui.other.http.PostUtil;
import com.rennovio.news.ui.other.model.Comment;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.DetailCommentView;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.LoadMoreWrapper;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.comment_rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.nocomment_iv)
    ImageView mNoCommentIv;

    @BindView(R.id.comment_layout)
    DetailCommentView mCommentView;

    private ProgressDialog mProgressDialog;

    /**
     * Holds every comment loaded so far plus the hasNext flag of the latest page; setData reads
     * both from here.
     */
    private Comment mComment;

    /**
     * Index of the last page requested. getData resets it to 0, getMoreData raises it, and a
     * failed next-page request lowers it again.
     */
    private int mPageIndex;

    private String mId;

    private LoadMoreWrapper mMoreWrapper;

    private CommentAdapter mAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mId = getIntent().getStringExtra("id");
        mCommentView.setActivity(this);
        mCommentView.setOnDetailCommentViewListener(new DetailCommentView.OnDetailCommentViewListener() {
            @Override
            public void onComment(String message) {
                postComment(message);
            }
        });
        // The spinner is shown by hand because the first load is not started by a pull gesture.
        mRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void handleEvent() {

    }

    @Override
    protected void getData() {
        mPageIndex = 0;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", Constant.METHOD);
        paramsMap.put("command", "6");
        paramsMap.put("page", mPageIndex + "");
        paramsMap.put("id", mId);
        paramsMap.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(this, paramsMap, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (handleStatus(data)) {
                    // The stored Comment is replaced, so a refresh drops any pages loaded earlier.
                    mComment = Comment.parseJson(data);
                    if (mComment.getDatas().size() == 0) {
                        mNoCommentIv.setVisibility(View.VISIBLE);
                    } else {
                        mNoCommentIv.setVisibility(View.GONE);
                    }
                    setData();
                } else {
                    showToast("加载失败");
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Exception e) {
                mRefreshLayout.setRefreshing(false);
                showToast("网络异常，请重试");
            }
        });
    }

    private void getMoreData() {
        // Incremented before the request so the page parameter names the next page. Both failure
        // paths undo it, so the next attempt asks for the same page again.
        mPageIndex++;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", Constant.METHOD);
        paramsMap.put("command", "6");
        paramsMap.put("page", mPageIndex + "");
        paramsMap.put("id", mId);
        paramsMap.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(this, paramsMap, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (handleStatus(data)) {
                    Comment comment = Comment.parseJson(data);
                    // The earlier items are inserted at the front of the new page's list, and that
                    // list keeps the new page's hasNext flag. For example, 10 loaded comments plus
                    // a 10-item page 1 give a 20-item list with mPageIndex at 1.
                    if (mComment.getDatas().size() > 0) {
                        comment.getDatas().addAll(0, mComment.getDatas());
                        mComment = comment;
                        setData();
                    }
                } else {
                    mPageIndex--;
                }
            }

            @Override
            public void onFailure(Exception e) {
                mPageIndex--;
            }
        });
    }

    private void setData() {
        // The first call creates the adapter and wrapper, attaches the load-more footer and
        // registers the listeners. Later calls only hand the new list to the existing adapter and
        // notify the wrapper.
        if (mMoreWrapper == null) {
            mAdapter = new CommentAdapter(this, R.layout.layout_item_comment, mComment.getDatas());
            mMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mMoreWrapper.setLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, mRecyclerView, false));
            mRecyclerView.setAdapter(mMoreWrapper);
            handleRecyclerView();
        } else {
            mAdapter.setDatas(mComment.getDatas());
            mMoreWrapper.notifyDataSetChanged();
        }
        // The latest page's hasNext flag decides whether the wrapper is told that more pages exist
        // or that loading is finished.
        if (mComment.isHasNext()) {
            mMoreWrapper.setHasMore();
        } else {
            mMoreWrapper.setLoaded();
        }
    }

    /**
     * Called only from the first setData, so pull-to-refresh and load-more start responding only
     * once an initial page has been shown.
     */
    private void handleRecyclerView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreData();
            }
        });
    }

    @OnClick(R.id.comment_tv)
    public void comment() {
        String account = mSp.getUser().getAccount();
        // An empty account is taken to mean no one is signed in, so the login screen opens instead
        // of the comment input.
        if (TextUtils.isEmpty(account)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            mCommentView.show();
        }
    }

    private void postComment(String message) {
        mProgressDialog = LoadingProgress.showProgress(this, "正在提交...");
        String account = mSp.getUser().getAccount();
        // The message goes in the POST body; the item id and the account are appended to the URL
        // as they are.
        String url = "http://app.newsapp.example/sms/apply_new.aspx?command=7&id=" + mId + "&user=" + account;
        PostUtil.httpPost(this, url, message, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mProgressDialog.dismiss();
                if (handleStatus(data)) {
                    showToast("提交成功");
                    // After a successful post, the spinner is shown and the list reloads from page
                    // 0, so the new comment is fetched along with the rest.
                    mRefreshLayout.setRefreshing(true);
                    getData();
                } else {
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
