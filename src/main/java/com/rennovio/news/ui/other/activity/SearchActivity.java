/*
 * Runs the search screen: a grid of saved search history from the local SearchItem DAO, a fixed
 * grid of hot keywords, and a paged result list shown in place of both once a keyword is
 * submitted. search() reads the edit text, swaps the panels and starts the first-page request
 * through search(String), then saves the keyword to history if it is new and refreshes the history
 * grid. search(String) resets mPageIndex to 0 and, on each successful response, builds a new
 * result adapter and LoadMoreWrapper. getMoreData() appends later pages to that same adapter and
 * steps the page index back when a page fails. searchBack() cancels requests tagged with TAG and
 * restores the search panel.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.MyApplication;
import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.other.adapter.SearchHistoryAdapter;
import com.rennovio.news.ui.other.adapter.SearchHotAdapter;
import com.rennovio.news.ui.other.adapter.SearchResultAdapter;
import com.rennovio.news.ui.other.http.SearchUtil;
import com.rennovio.news.ui.other.model.SearchItem;
import com.rennovio.news.ui.other.model.SearchItemDao;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.wrapper.LoadMoreWrapper;
import com.lt.pms.commonlibrary.utils.Utils;
import com.lt.pms.commonlibrary.views.RetryView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：搜索
 */
public class SearchActivity extends BaseActivity {
    /**
     * Fixed hot keywords for the hot grid; tapping one puts it in the edit text and runs a normal
     * search.
     */
    private String hots[] = {"玉米","豆粕","鱼粉","DDGS","价格","利润","进口","政策"};
    @BindView(R.id.search_history_rv) RecyclerView mHistoryRv;
    @BindView(R.id.search_hot_rv) RecyclerView mHotRv;
    @BindView(R.id.search_result_rv) RecyclerView mResultRv;
    @BindView(R.id.search_layout) View mSearchView;
    @BindView(R.id.search_result_layout) View mSearchResultView;
    @BindView(R.id.search_back_iv) ImageView mSearchBackIv;
    @BindView(R.id.search_iv) ImageView mSearchIv;
    @BindView(R.id.search_et) EditText mEditText;

    private ProgressDialog mProgressDialog;

    /**
     * Zero-based page number placed in the request URL; search(String) sets it to 0, each
     * load-more adds 1, and a failed load-more subtracts 1 again so the same page is asked for
     * next time.
     */
    private int mPageIndex;
    private SearchHistoryAdapter mHistoryAdapter;
    private SearchItemDao mSearchDao;
    /**
     * Taken from the launching intent's "column" extra and appended to every search URL as is; if
     * the extra is absent, string concatenation writes the text "null".
     */
    private String mColumn;
    /**
     * Last submitted keyword, kept so the retry view can rerun the first-page request.
     */
    private String mKeyword;
    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Adds the load-more footer around the result adapter; null until the first successful search,
     * then replaced on each later one.
     */
    private LoadMoreWrapper mMoreWrapper;

    public static final String TAG = "SearchActivity";

    @Override
    protected void initView() {
        // The cast needs the application object to be a MyApplication; the DAO comes from its
        // shared session.
        mSearchDao = ((MyApplication) getApplicationContext()).getDaoSession().getSearchItemDao();
        mColumn = getIntent().getStringExtra("column");
        // History and hot keywords are both laid out three per row.
        mHistoryRv.setLayoutManager(new GridLayoutManager(this, 3));
        mHotRv.setLayoutManager(new GridLayoutManager(this, 3));

        //搜索结果
        mResultRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mResultRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Both calls only fill adapters from local data; no network request happens until a
        // search.
        getHistoryData();
        getHotData();
    }


    private void getHotData() {
        final List<String> datas = Arrays.asList(hots);
        SearchHotAdapter adapter = new SearchHotAdapter(this, R.layout.layout_search_item, datas);
        mHotRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Setting the text and then calling search() sends the hot keyword through the
                // same empty check and history saving as typed input.
                mEditText.setText(datas.get(position));
                search();
            }

            @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Reads every saved keyword; the first call creates the adapter and its listeners, later calls
     * only swap in the new list, so the listeners are registered once.
     */
    private void getHistoryData() {
        final List<SearchItem> datas = mSearchDao.loadAll();
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new SearchHistoryAdapter(this, R.layout.layout_search_item, datas);
            mHistoryRv.setAdapter(mHistoryAdapter);

            mHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Reads from the adapter's current list rather than the captured one, because
                    // later reloads replace that list.
                    mEditText.setText(mHistoryAdapter.getDatas().get(position).getName());
                    search();
                }

                @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A long press deletes that keyword row and reloads the grid; returning false
                    // leaves the event unconsumed.
                    mSearchDao.delete(mHistoryAdapter.getDatas().get(position));
                    getHistoryData();
                    return false;
                }
            });
        } else {
            mHistoryAdapter.setDatas(datas);
        }
    }


    @Override public void handleEvent() {
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter hides the keyboard and searches; returning false lets the edit text still
                // handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utils.hideKeyboard(mEditText);
                    search();
                }
                return false;
            }
        });

        // The retry view reruns only the first page for mKeyword and does not touch history.
        mRetryView.setOnRetryListener(new RetryView.OnRetryListener() {
            @Override public void onRetry() {
                search(mKeyword);
            }
        });
    }

    /**
     * 输入关键字点击搜索
     */
    @OnClick(R.id.search_iv)
    public void search() {
        mKeyword = mEditText.getText().toString();
        // isEmpty catches null or zero length only, so a keyword of spaces is still searched.
        if (TextUtils.isEmpty(mKeyword)) {
            showToast("请输入搜索内容");
            return;
        }

        // These four visibility changes are the exact reverse of those in searchBack().
        mSearchView.setVisibility(View.GONE);
        mSearchResultView.setVisibility(View.VISIBLE);
        mSearchIv.setVisibility(View.GONE);
        mSearchBackIv.setVisibility(View.VISIBLE);
        // The request starts before history is written, so the keyword is saved even if the
        // request later fails.
        search(mKeyword);

        //保存搜索历史
        SearchItem item = mSearchDao.queryBuilder()
                .where(SearchItemDao.Properties.Name.eq(mKeyword))
                .limit(1)
                .unique();

        //已经存在
        if (item != null) {
            // An existing keyword leaves history as it is, so duplicates are never stored.
            return;
        }

        item = new SearchItem();
        item.setName(mKeyword);
        mSearchDao.save(item);
        getHistoryData();
    }

    private void search(final String keyword) {
        // Every new keyword starts again from page 0, whatever pages the previous search had
        // loaded.
        mPageIndex = 0;
        showLoading();

        // The keyword is sent through SearchUtil rather than in the URL; TAG lets searchBack()
        // cancel this request.
        SearchUtil.httpPost(this, "http://app.newsportal.example/sms/apply_new.aspx?command=11&page=" + mPageIndex + "&column=" + mColumn, keyword, TAG, new OkHttpCallback() {
            @Override public void onSuccess(JSONObject response) {
                if (handleStatus(response)) {
                    // Each successful first page gets a new adapter and wrapper, dropping the
                    // results of any previous search.
                    final List<MainItem> datas = MainItem.parseJson1(response);
                    mSearchResultAdapter = new SearchResultAdapter(SearchActivity.this, R.layout.layout_main_list_item, datas);
                    mMoreWrapper = new LoadMoreWrapper<>(mSearchResultAdapter);
                    // Passing mResultRv with false gives the footer proper layout parameters
                    // without attaching it yet.
                    mMoreWrapper.setLoadMoreView(LayoutInflater.from(mContext).inflate(R.layout.layout_loadmore, mResultRv, false));

                    mMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                        @Override public void onLoadMoreRequested() {
                            getMoreData(keyword);
                        }
                    });

                    mSearchResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(SearchActivity.this, ArticleDetailActivity.class);
                            // The clicked item is handed to the detail screen under the "data"
                            // extra.
                            intent.putExtra("data", datas.get(position));
                            startActivity(intent);
                        }

                        @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    // The wrapper, not the bare adapter, goes on the list so the footer is shown.
                    mResultRv.setAdapter(mMoreWrapper);

                    showContent();
                } else {
                    showError();
                }

                //首次搜索失败时尚未创建加载更多包装
                if (mMoreWrapper != null) {
                    // On a failed status after an earlier success, the previous search's wrapper
                    // is still set and is updated from this response.
                    if (MainItem.hasNext(response)) {
                        mMoreWrapper.setHasMore();
                    } else {
                        mMoreWrapper.setLoaded();
                    }
                }
            }

            @Override public void onFailure(Exception e) {
                // A network failure shows the error view, whose retry reruns this method.
                showError();
            }
        });
    }


    private void getMoreData(String keyword) {
        // Incrementing first puts the next page in the URL; after page 0 the first load-more asks
        // for page=1.
        mPageIndex++;
        SearchUtil.httpPost(this, "http://app.newsportal.example/sms/apply_new.aspx?command=11&page=" + mPageIndex + "&column=" + mColumn, keyword, TAG, new OkHttpCallback() {
            @Override public void onSuccess(JSONObject response) {
                if (handleStatus(response)) {
                    List<MainItem> datas = MainItem.parseJson1(response);
                    // New rows go into the adapter's existing list; notifying the wrapper
                    // refreshes both the rows and the footer position.
                    mSearchResultAdapter.getDatas().addAll(datas);
                    mMoreWrapper.notifyDataSetChanged();
                } else {
                    // A failed status undoes the increment so the next load-more asks for the same
                    // page again.
                    mPageIndex--;
                }

                // The more-or-done state is read from the response even when its status failed.
                if (MainItem.hasNext(response)) {
                    mMoreWrapper.setHasMore();
                } else {
                    mMoreWrapper.setLoaded();
                }
            }

            @Override public void onFailure(Exception e) {
                // A network failure also undoes the increment.
                mPageIndex--;
            }
        });
    }


    /**
     * Deletes all history rows and reloads the grid, which is then empty.
     */
    public void clear(View view) {
        mSearchDao.deleteAll();
        getHistoryData();
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.search_back_iv)
    public void searchBack() {
        //取消网络请求
        SearchUtil.cancel(this, TAG);

        mSearchView.setVisibility(View.VISIBLE);
        mSearchResultView.setVisibility(View.GONE);
        mSearchIv.setVisibility(View.VISIBLE);
        mSearchBackIv.setVisibility(View.GONE);
        // The adapter is null until the first successful search, hence the check before clearing
        // its rows.
        if (mSearchResultAdapter != null) {
            mSearchResultAdapter.setDatas(new ArrayList<MainItem>());
        }
        mEditText.setText("");
    }

    @Override protected int getContentId() {
        return R.layout.activity_search;
    }
}
