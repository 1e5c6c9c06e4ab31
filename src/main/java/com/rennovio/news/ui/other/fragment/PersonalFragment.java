/*
 * Drives the personal tab. Each onResume reads the stored user through mSp and redraws either the
 * logged-in view (account, membership level, logout entry) or the logged-out view. Click handlers
 * open other screens. BaoliaoActivity and UserInfoActivity need a logged-in user and send others
 * to LoginActivity. Logout asks for confirmation, clears mSp and the HTTP cookies, then calls
 * initData again so the screen switches at once. newInstance stores type and title as fragment
 * arguments.
 */
package com.rennovio.news.ui.other.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSecondTabFragment;
import com.rennovio.news.ui.channel.activity.ChannelActivity;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;
import com.rennovio.news.ui.other.activity.AboutActivity;
import com.rennovio.news.ui.other.activity.ArticleHistoryActivity;
import com.rennovio.news.ui.other.activity.BaoliaoActivity;
import com.rennovio.news.ui.other.activity.FavoriteActivity;
import com.rennovio.news.ui.other.activity.FeedbackActivity;
import com.rennovio.news.ui.other.activity.LawActivity;
import com.rennovio.news.ui.other.activity.LoginActivity;
import com.rennovio.news.ui.other.activity.RecommendActivity;
import com.rennovio.news.ui.other.activity.SetActivity;
import com.rennovio.news.ui.other.activity.UserInfoActivity;
import com.rennovio.news.ui.other.model.User;
import com.rennovio.news.util.HttpUtil;

public class PersonalFragment extends BaseSecondTabFragment {
	
	@BindView(R.id.fp_nologin_layout) View mNoLoginLayout;
	@BindView(R.id.fp_avatar_iv) ImageView mAvatarIv;
	@BindView(R.id.fp_login_layout) View mLoginLayout;
	@BindView(R.id.fp_account_tv) TextView mAccountTv;
	@BindView(R.id.fp_vip_tv) TextView mVipTv;
	@BindView(R.id.fp_logout_layout) View mLogoutLayout;
	
	/**
	 * Membership labels indexed by the user's numeric status minus one. Status "1" shows the first
	 * label and status "5" the last.
	 */
	private String[] levels = new String[]{"非会员","网络会员","咨询会员","顾问会员","金银牌会员"};
	
	/**
	 * Passes type and title through the arguments Bundle, which Android restores when it recreates
	 * the fragment.
	 */
	public static PersonalFragment newInstance(String type,String title) {
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("title", title);
		PersonalFragment fragment = new PersonalFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getContentView() {
		return R.layout.fragment_personal;
	}
	
	/**
	 * initData runs on every resume, not only on creation, so a login or logout done in another
	 * activity shows up when the user comes back.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initData();
	}
	
	private void initData() {
		User user = mSp.getUser();
		if(user.isLogin()) {
			mLoginLayout.setVisibility(View.VISIBLE);
			mNoLoginLayout.setVisibility(View.GONE);
			mAccountTv.setText("账户："+user.getAccount());
			// getStatus must be a decimal string from 1 to 5. A non-numeric value throws
			// NumberFormatException. A value outside that range, such as "0" giving index -1,
			// throws ArrayIndexOutOfBoundsException.
			int level = Integer.parseInt(user.getStatus());
			mVipTv.setText("目前等级：" + levels[level - 1]);
			mLogoutLayout.setVisibility(View.VISIBLE);
		} else {
			mLoginLayout.setVisibility(View.GONE);
			mNoLoginLayout.setVisibility(View.VISIBLE);
			// The account and level texts are reset to their prefixes only, so no earlier user's
			// values stay on screen after logout.
			mAccountTv.setText("账户：");
			mVipTv.setText("目前等级：");
			mLogoutLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initView(View view) {
	}

	@Override
	protected void handleEvent() {

	}

	@OnClick(R.id.fp_set_iv)
	public void set() {
		startActivity(new Intent(mContext, SetActivity.class));
	}
	
	@OnClick({
		R.id.fp_attend_tv,
		R.id.fp_bl_tv,
		R.id.fp_favorite_tv,
		R.id.fp_zl_layout,
		R.id.fp_zj_layout,
		R.id.fp_about_layout,
		R.id.fp_fl_layout,
		R.id.fp_fk_layout,
		R.id.fp_tj_layout,
		R.id.fp_logout_layout
	})
	public void itemClick(View v) {
		// The Butterknife binding routes all ten listed ids to this one method, so the switch on
		// the clicked view's id picks the screen to open.
		switch(v.getId()) {
		case R.id.fp_attend_tv:
			Intent intent = new Intent(mContext, ChannelActivity.class);
			// The "from" extra tells ChannelActivity it was opened from this tab.
			intent.putExtra("from", "personal");
			startActivity(intent);
			break;
		case R.id.fp_bl_tv:
			// The login state is read again at click time rather than cached, so a logout earlier
			// in this session sends the user to LoginActivity.
			if(mSp.getUser().isLogin()) {
				startActivity(new Intent(getActivity(), BaoliaoActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.fp_favorite_tv:
			startActivity(new Intent(mContext, FavoriteActivity.class));
			break;
		case R.id.fp_zl_layout:
			if(mSp.getUser().isLogin()) {
				startActivity(new Intent(mContext, UserInfoActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.fp_zj_layout:
			startActivity(new Intent(mContext, ArticleHistoryActivity.class));
			break;
		case R.id.fp_about_layout:
			Intent i = new Intent(mContext, AboutActivity.class);
			i.putExtra("url", "http://wap.news-portal.example/app/about.htm");
			startActivity(i);
			break;
		case R.id.fp_fl_layout:
			Intent li = new Intent(mContext, LawActivity.class);
			li.putExtra("url", "http://wap.news-portal.example/app/legal.htm");
			startActivity(li);
			break;
		case R.id.fp_fk_layout:
			startActivity(new Intent(mContext, FeedbackActivity.class));
			break;
		case R.id.fp_tj_layout:
			startActivity(new Intent(mContext, RecommendActivity.class));
			break;
		case R.id.fp_logout_layout:
			new AlertDialog.Builder(getActivity())
			.setTitle("提示")
			.setMessage("是否退出当前登录？")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Order matters: stored data and cookies are cleared first, so initData then
					// reads a logged-out user and hides the logged-in views and the logout entry.
					mSp.clear();
					HttpUtil.removeCookies(getActivity());
					initData();
				}
			})
			.setNegativeButton("取消", null)
			.show();
			
			break;
		default:
			break;
		}
	}
	
	@OnClick(R.id.fp_login_btn)
	public void login() {
		startActivity(new Intent(getActivity(), LoginActivity.class));
	}
	
	@OnClick(R.id.base_back_iv)
	public void back() {
		this.getActivity().finish();
	}
	@OnClick(R.id.base_home_tv)
	public void goHome() {
		// NewMainActivity gets type "1" and the home title as extras.
		Intent intent = new Intent(getActivity(), NewMainActivity.class);
		intent.putExtra("type", "1");
		intent.putExtra("title", "首页");
		startActivity(intent);
	}
}
