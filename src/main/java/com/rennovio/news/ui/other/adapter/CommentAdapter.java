/*
 * Binds each Comment to one row of the given layout: for each position the CommonAdapter base
 * calls convert, which puts the comment's title and content into the row's two text views.
 */
package com.rennovio.news.ui.other.adapter;

import android.content.Context;

import com.rennovio.news.R;
import com.rennovio.news.ui.other.model.Comment;
import com.lt.pms.commonlibrary.adapter.recycler.CommonAdapter;
import com.lt.pms.commonlibrary.adapter.recycler.base.ViewHolder;

import java.util.List;

public class CommentAdapter extends CommonAdapter<Comment> {


	public CommentAdapter(Context context, int layoutId, List<Comment> data) {
		super(context, layoutId, data);
	}
	
	@Override
	protected void convert(ViewHolder holder, Comment comment, int position) {
		holder.setText(R.id.comment_item_title_tv, comment.getTitle());
		holder.setText(R.id.comment_item_content_tv, comment.getContent());
	}

}
