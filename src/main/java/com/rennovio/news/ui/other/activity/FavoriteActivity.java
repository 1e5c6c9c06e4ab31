/*
 * Shows the articles stored in the local MainItem table and lets the user open or delete them.
 * getData reads every row through the DAO from the application's DaoSession. It then either
 * creates the adapter once or hands it the new list. The activity registers with EventBus in
 * initView and unregisters in onDestroy; while it is registered, each RefreshFavoriteListEvent
 * reloads the rows on the main thread.
 */
package com.rennovio.news.ui.other.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rennovio.news.MyApplication;
import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.event.RefreshFavoriteListEvent;
import com.rennovio.news.ui.main.model.MainItem;
import com.rennovio.news.ui.main.model.MainItemDao;
import com.rennovio.news.ui.other.adapter.FavoriteAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浏览收藏
 */
public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.f_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.f_nofavorite_iv)
    ImageView mNoFavoriteIv;

    private MainItemDao mDao;

    /**
     * Replaced on each getData. The click handlers read this field when a click happens, so they
     * index the list from the most recent load.
     */
    private List<MainItem> mDatas;

    private FavoriteAdapter mAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        MyApplication application = (MyApplication) getApplicationContext();
        mDao = application.getDaoSession().getMainItemDao();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        getData();
    }

    @Override
    public void handleEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshFavoriteListEvent event) {
        getData();
    }

    @Override
    protected void getData() {
        // The query has no conditions, so every stored row is returned.
        mDatas = mDao.queryBuilder().build().list();
        if(mDatas.size() > 0){
            mNoFavoriteIv.setVisibility(View.GONE);
            // The adapter and its click listeners are created only on the first non-empty load;
            // later loads pass the new list to it.
            if(mAdapter == null){
                mAdapter = new FavoriteAdapter(this, R.layout.layout_main_list_item ,mDatas);
                mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        MainItem item = mDatas.get(position);
                        Intent intent = new Intent(FavoriteActivity.this, ArticleDetailActivity.class);
                        // The whole MainItem is passed as the data extra for
                        // ArticleDetailActivity.
                        intent.putExtra("data",item);
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                        new AlertDialog.Builder(mContext)
                                .setMessage("是否删除")
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row is deleted from the database before it is
                                        // removed from the list, because the delete needs the item
                                        // at that position.
                                        mDao.delete(mDatas.get(position));
                                        mDatas.remove(position);
                                        if(mDatas.size() == 0){
                                            mNoFavoriteIv.setVisibility(View.VISIBLE);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }).setNegativeButton("取消",null).show();
                        // Returning true marks the long click as handled.
                        return true;
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
            }else{
                mAdapter.setDatas(mDatas);
            }
        }else{
            // With no rows, an existing adapter still gets the empty list, so items shown earlier
            // disappear.
            if(mAdapter != null){
                mAdapter.setDatas(mDatas);
            }
            mNoFavoriteIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
