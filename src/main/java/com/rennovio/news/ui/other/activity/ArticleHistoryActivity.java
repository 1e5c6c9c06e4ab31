/*
 * Lists the stored history entries, reading every row of the history table on each getData call.
 * Tapping an entry opens its MainItem in ArticleDetailActivity. A long press asks for
 * confirmation, then deletes that row from both the table and the shown list. The delete control
 * clears the whole table and reruns getData, which shows the empty-history view when no rows
 * remain.
 */
package com.rennovio.news.ui.other.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.MyApplication;
import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.other.adapter.ArticleHistoryAdapter;
import com.rennovio.news.ui.other.model.HistoryItem;
import com.rennovio.news.ui.other.model.HistoryItemDao;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.List;

public class ArticleHistoryActivity extends BaseActivity {
    @BindView(R.id.ah_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ah_nohistory_iv)
    View mNoHistoryView;

    private HistoryItemDao mDao;
    private ArticleHistoryAdapter mAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_articlehistory;
    }

    @Override
    public void handleEvent() {

    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation((LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mDao = ((MyApplication) getApplicationContext()).getDaoSession().getHistoryItemDao();

        getData();
    }

    @Override
    protected void getData() {
        // Loads every history row with no filter or ordering clause.
        final List<HistoryItem> datas = mDao.queryBuilder().build().list();
        if(datas.size() > 0) {
            // The adapter is created only on the first non-empty load and is reused afterwards.
            if(mAdapter == null) {
                mAdapter = new ArticleHistoryAdapter(this, R.layout.layout_articlehistory_list_item, datas);
                mRecyclerView.setAdapter(mAdapter);
            }

            // The listeners capture this call's datas, so click positions index into that list.
            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    MainItem data = datas.get(position).getMainItem();
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    new AlertDialog.Builder(mContext).setMessage("是否删除记录").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The row is deleted from the database first, then removed from datas,
                            // and the adapter is notified last.
                            mDao.delete(datas.get(position));
                            datas.remove(position);
                            // Once the last entry is removed, the empty-history view is made
                            // visible.
                            if(datas.size() == 0) {
                                mNoHistoryView.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", null).show();
                    return true;
                }
            });
        } else {
            // When there are no rows, an existing adapter receives the empty list and the
            // empty-history view is shown.
            if(mAdapter != null) {
                mAdapter.setDatas(datas);
            }
            mNoHistoryView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ah_delete_tv)
    public void delete() {
        // Clears all history and then reloads, which takes the empty branch of getData.
        mDao.deleteAll();
        getData();
    }
}
