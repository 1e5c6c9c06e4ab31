package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.MyApplication;
import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.event.RefreshFavoriteListEvent;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.MainItemDao;
import com.rennovio.news.ui.other.http.PostUtil;
import com.rennovio.news.ui.other.model.DaoSession;
import com.rennovio.news.ui.other.model.HistoryItem;
import com.rennovio.news.ui.other.model.HistoryItemDao;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.DeviceUtil;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.BadgeView;
import com.rennovio.news.view.DetailCommentView;
import com.rennovio.news.view.DetailSetView;
import com.rennovio.news.view.DetailShareView;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.comment_layout)
    DetailCommentView mCommentView;
    @BindView(R.id.share_layout)
    DetailShareView mShareView;
    @BindView(R.id.set_layout)
    DetailSetView mSetView;
    @BindView(R.id.detail_webview)
    WebView mWebView;
    @BindView(R.id.ad_badgeview)
    BadgeView mBadgeView;
    @BindView(R.id.ad_favorite_iv)
    ImageView mFavoriteIv;

    /**
     * Shown while a comment is being posted; both callbacks of postComment dismiss it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Favorites table: if a row's ItemId matches the current item's id, the article counts as
     * favorited.
     */
    private MainItemDao mMainItemDao;
    private MainItem mMainItem;
    private String mId;
    private String mUrl;
    private List<MainItem> mDatas;

    @Override
    protected int getContentId() {
        return R.layout.activity_articledetail;
    }

    @Override
    protected void initView() {
        // Favorites and history DAOs both come from the one session held by the application.
        DaoSession daoSession = ((MyApplication) getApplicationContext()).getDaoSession();
        mMainItemDao = daoSession.getMainItemDao();

        // Stays at zero until getData replaces it with the server's comment count.
        mBadgeView.setText("0");
        mCommentView.setActivity(this);
        mCommentView.setOnDetailCommentViewListener(new DetailCommentView.OnDetailCommentViewListener() {
            @Override
            public void onComment(String content) {
                postComment(content);
            }
        });

        // The caller must put a MainItem under "data"; without one, getItemId below throws
        // NullPointerException.
        mMainItem = (MainItem) getIntent().getSerializableExtra("data");
        mId = mMainItem.getItemId();
        mUrl = mMainItem.getUrl();

        DetailShareView.ShareItem shareItem = new DetailShareView.ShareItem();
        shareItem.setContent("分享自示例资讯网:『" + mMainItem.getTitle() + "』 链接" + mMainItem.getUrl());
        shareItem.setTitle(mMainItem.getTitle());
        shareItem.setUrl(mMainItem.getUrl());
        shareItem.setImage(mMainItem.getImgurl());
        mShareView.setShareContent(shareItem);

        // The saved font size goes to the settings panel here and is appended to the page URL
        // below.
        int font = mSp.getFont();
        mSetView.setFont(font);

        // limit(1).unique() yields the matching favorite row or null, and the icon is changed only
        // when a row exists.
        MainItem item = mMainItemDao.queryBuilder().where(MainItemDao.Properties.ItemId.eq(mMainItem.getItemId())).limit(1).unique();
        if (item != null) {
            mFavoriteIv.setImageResource(R.drawable.icon_favorite);
        }

        // JavaScript must be on for the javascript:setsize calls made when the font changes; the
        // rest enables zoom and fits the page to the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Cookies are copied into the WebView before loading so the page sees the logged-in user;
        // with font 2, for example, the URL gets &defaultsize=2 appended.
        HttpUtil.synCookies(this, mSp.getUser().getCookies());
        mWebView.loadUrl(mUrl + "&defaultsize=" + font);

        //保存历史记录
        HistoryItemDao historyItemDao = daoSession.getHistoryItemDao();
        // A history row is saved only when none exists for this item id, so reopening an article
        // keeps a single record.
        HistoryItem historyItem = historyItemDao.queryBuilder().where(HistoryItemDao.Properties.ItemId.eq(mMainItem.getItemId())).limit(1).unique();
        if (historyItem == null) {
            historyItemDao.save(HistoryItem.fromMainItem(mMainItem));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume refreshes the comment count, for example when coming back from
        // CommentActivity.
        getData();
    }

    @Override
    protected void getData() {
        // Command 8 takes the article id and device id; the response carries the count in
        // body.comments plus the data MainItem.parseJson1 reads.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "8");
        params.put("id", mId);
        params.put("udid", DeviceUtil.getDeviceId(mContext));
        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // The count is read inside its own try, so a missing or malformed comments field
                // leaves the badge as it was and mDatas is still parsed.
                if (handleStatus(object)) {
                    try {
                        String commentnum = object.getJSONObject("body").getString("comments");
                        mBadgeView.setText(commentnum);
                    } catch (Exception e) {
                    }
                    mDatas = MainItem.parseJson1(object);
                }
            }

            // On failure the badge and mDatas keep their previous values.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    private void postComment(String content) {
        // The comment text is the POST body; command 7, the article id and the account go in the
        // query string.
        mProgressDialog = LoadingProgress.showProgress(this, "正在提交...");
        String account = mSp.getUser().getAccount();
        PostUtil.httpPost(this, Constant.HOST + Constant.METHOD + "?command=7&id=" + mId + "&user=" + account, content, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                mProgressDialog.dismiss();
                // On success the panel closes, CommentActivity opens and getData refreshes the
                // badge; a rejected response or a network failure only shows a toast and leaves
                // the panel open.
                if (handleStatus(object)) {
                    showToast("提交成功");
                    mCommentView.hide();
                    lookComment();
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

    @Override
    public void handleEvent() {
        // A font change is saved for later articles and applied to the loaded page through its
        // setsize JavaScript function, without reloading.
        mSetView.setOnDetailSetViewListener(new DetailSetView.OnDetailSetViewListener() {
            @Override
            public void onFontChange(int font) {
                mSp.saveFont(font);
                mWebView.loadUrl("javascript:setsize(" + font + ")");
            }
        });

        // Every branch returns true, so the WebView never follows a link on its own; plain URLs
        // are loaded explicitly in the last branch.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with this payment prefix are reloaded in place with a fixed Referer header
                // added.
                if (url.startsWith("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://h5.news.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                if (url.startsWith("weixin://wap/pay")) {
                    // Payment-scheme links are handed to any app registered for them; if none is
                    // installed the link is dropped and the page stays.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        //未安装处理该支付链接的应用
                    }
                } else if (url.equals("app://login")) {
                    // onActivityResult ignores the request code and result, so any return from
                    // login reloads the page with fresh cookies.
                    Intent intent = new Intent(ArticleDetailActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 100);
                } else if (url.equals("app://register")) {
                    startActivity(new Intent(ArticleDetailActivity.this, RegisterActivity.class));
                } else if (url.contains("app://article?")) {
                    String[] urls = url.split("\\?");
                    String position = urls.length > 1 ? urls[1] : "";
                    int index = -1;
                    try {
                        index = Integer.parseInt(position.trim());
                    } catch (NumberFormatException e) {
                        index = -1;
                    }
                    if (mDatas != null && index >= 0 && index < mDatas.size()) {
                        MainItem item = mDatas.get(index);

                        Intent intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("data", item);
                        startActivity(intent);
                    }
                } else if (!TextUtils.isEmpty(url) && (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx"))) {
                    // Documents ending in .pdf, .doc or .docx go first to one specific browser
                    // component, and to any ACTION_VIEW handler if that component is not
                    // installed.
                    Uri uri = Uri.parse(url);
                    try {
                        //调用QQ浏览器打开
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(uri, null);
                        ComponentName com = new ComponentName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
                        intent.setComponent(com);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        //未安装qq浏览器，调用其他应用打开
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        it.addCategory(Intent.CATEGORY_BROWSABLE);
                        it.addCategory(Intent.CATEGORY_DEFAULT);
                        it.setDataAndType(uri, null);
                        startActivity(it);
                    }
                } else {
                    // Any other URL is loaded in this same WebView.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @OnClick(R.id.ad_comment_tv)
    public void comment() {
        // Commenting needs an account; an empty account opens login instead of the comment panel.
        String account = mSp.getUser().getAccount();
        if (TextUtils.isEmpty(account)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            mCommentView.show();
        }
    }

    /**
     * Also called by postComment after a successful post, so the new comment shows in the list.
     */
    @OnClick(R.id.ad_news_iv)
    public void lookComment() {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("id", mId);
        startActivity(intent);
    }

    @OnClick(R.id.ad_favorite_iv)
    public void favorite() {
        // Deletes the existing favorite row or inserts the current item, then updates the icon and
        // posts the event so favorite lists reload. A DAO exception is only printed, and the icon
        // and event are skipped.
        try {
            MainItem item = mMainItemDao.queryBuilder().where(MainItemDao.Properties.ItemId.eq(mMainItem.getItemId())).limit(1).unique();
            if(item != null) {
                mMainItemDao.delete(item);
                mFavoriteIv.setImageResource(R.drawable.icon_no_favorite);
            } else {
                mMainItemDao.insert(mMainItem);
                mFavoriteIv.setImageResource(R.drawable.icon_favorite);
            }
            EventBus.getDefault().post(new RefreshFavoriteListEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ad_set_iv)
    public void set() {
        mSetView.show();
    }

    @OnClick(R.id.ad_share_iv)
    public void share() {
        mShareView.show();
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history first and leaves the screen only when there is
        // no earlier page.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after any started activity returns, login included: it re-syncs cookies and reloads
        // with the saved font so the page reflects the current session.
        int font = mSp.getFont();
        HttpUtil.synCookies(this, mSp.getUser().getCookies());
        mWebView.loadUrl(mUrl + "&defaultsize=" + font);
    }
}
