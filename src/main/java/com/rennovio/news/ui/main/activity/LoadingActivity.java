/*
 * Shows a full-screen splash image, waits 500 ms, plays a loading animation on it, then 1200 ms
 * later opens NewMainActivity with a "type" extra of "1" and finishes. BaseActivity takes the
 * layout from getContentId and calls initView to wire the view, so the window changes made inside
 * getContentId are in place before the content appears. Back presses are ignored, so the user
 * cannot leave the splash before the hand-off.
 */
package com.rennovio.news.ui.main.activity;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.ui.newmain.activity.NewMainActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {


    private ImageView mLoadingIv;
    /**
     * 加载图的动画
     */
    private Animation mAnim;

    @Override
    protected int getContentId() {
        // Android requires requestWindowFeature to run before any content view is set, so the
        // window changes sit in the method that supplies the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        mLoadingIv = findViewById(R.id.loading_iv);
        mAnim = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        // Every callback is empty, so the end of the animation does not trigger navigation; the
        // timer chain below does.
        mAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // timer emits a single 0L after 500 ms on a background scheduler, and observeOn moves it
        // to the main thread so the view can be animated. onNext starts the animation, onComplete
        // follows at once and posts navigation 1200 ms later, so the screen stays about 1.7 s.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                        mLoadingIv.startAnimation(mAnim);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mLoadingIv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(mContext, NewMainActivity.class);
                                // Sent as a String, so the receiver has to read it with
                                // getStringExtra.
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                // finish takes the splash off the back stack, so Back from the
                                // next screen does not come back here.
                                finish();
                            }
                        }, 1200);
                    }
                });
    }

    @Override
    public void handleEvent() {

    }

    @Override
    public void onBackPressed() {
        //防止加载时用户点击返回
    }
}
