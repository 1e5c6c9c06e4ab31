/*
 * Runs the settings screen: screen brightness through a seek bar and a night toggle, font size
 * through a radio group stored in mSp, cache size display and clearing, and an update check.
 * initView() reads the system brightness, sets the seek bar to 0–255, applies that value, selects
 * the saved font option, computes the cache size and shows the app version. Every seek bar change
 * writes the system brightness, so the night toggle only moves the seek bar to 0 or back to the
 * brightness read at startup. Cache clearing runs on a worker thread and signals the handler,
 * which on the main thread shows a toast and recomputes the size.
 */
package com.rennovio.news.ui.other.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rennovio.news.MyApplication;
import com.rennovio.news.R;
import com.rennovio.news.base.BaseActivity;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.rennovio.news.view.SetShareView;
import com.lt.pms.commonlibrary.utils.DataCleanManager;
import com.lt.pms.commonlibrary.utils.Utils;
import com.lt.pms.commonlibrary.views.LoadingProgress;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：系统设置
 */
public class SetActivity extends BaseActivity {

    /**
     * Shown while the update check runs; both the success and the failure callback dismiss it.
     */
    private ProgressDialog mDialog;

    @BindView(R.id.set_version_tv) TextView mVersionTv;

    @BindView(R.id.set_cachesize_tv) TextView mCacheSizeTv;
    @BindView(R.id.set_push_tb) ToggleButton mPushSwitch;
    @BindView(R.id.set_seekbar) SeekBar mSeekBar;
    @BindView(R.id.set_nightmode_tb) ToggleButton mLightSwitch;
    @BindView(R.id.font_radiogroup) RadioGroup mFontRadioGroup;
    @BindView(R.id.set_shareview) SetShareView mShareView;

    /**
     * Read once in initView() and used to restore brightness when the night toggle is turned off.
     */
    private int mSystemBrightness;

    /**
     * Created in a field initializer, so it is tied to the main thread's looper; any message shows
     * the toast and recounts the cache, and the message value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showToast("清除成功");
            calcuteCacheSize();
        }
    };

    @Override
    protected void initView() {
        // The listener is attached first, so the setProgress below may already write the
        // brightness; the direct call after it applies the value even when progress does not
        // change.
        mSeekBar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
        mSystemBrightness = getSystemBrightness();
        // 255 matches the 0–255 range of the system SCREEN_BRIGHTNESS setting.
        mSeekBar.setMax(255);
        mSeekBar.setProgress(mSystemBrightness);
        changeAppBrightness(mSystemBrightness);
        // Only 12, 16, 20 or 24 select an option; any other saved size leaves the group as it is.
        setFont(mSp.getFont());
        calcuteCacheSize();

        //应用版本
        String versionName = Utils.getVersionName(this);
        mVersionTv.setText(versionName);
    }

    @Override
    public void handleEvent() {
        mLightSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Setting progress 0 triggers the seek bar listener, which writes system
                    // brightness 0.
                    mSeekBar.setProgress(0);
                } else {
                    mSeekBar.setProgress(mSystemBrightness);
                }
            }
        });

        mFontRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches no case saves the default of 12.
                int fontsize = 12;
                switch (checkedId) {
                    case R.id.font_small_rb:
                        fontsize = 12;
                        break;

                    case R.id.font_middle_rb:
                        fontsize = 16;
                        break;

                    case R.id.font_big_rb:
                        fontsize = 20;
                        break;

                    case R.id.font_sobig_rb:
                        fontsize = 24;
                        break;
                }
                // The size is saved on every change, with no separate confirm step.
                mSp.saveFont(fontsize);
            }
        });


    }

    /**
     * 获取系统亮度
     */
    private int getSystemBrightness() {
        // If the setting is not found, 0 is returned and becomes the starting brightness.
        int current = 0;
        try {
            current = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return current;
    }

    /**
     * 更新屏幕亮度
     */
    public void changeAppBrightness(int progress) {
        //设置当前的亮度
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Manual mode is set first so automatic brightness does not override the value written
        // next; writing system settings needs the WRITE_SETTINGS permission.
        Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        // Notifying the brightness URI lets observers of that setting pick up the new value.
        mContext.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 根据字号选中对应的选项
     */
    private void setFont(int fontSize) {
        if (fontSize == 12) {
            mFontRadioGroup.check(R.id.font_small_rb);
        } else if (fontSize == 16) {
            mFontRadioGroup.check(R.id.font_middle_rb);
        } else if (fontSize == 20) {
            mFontRadioGroup.check(R.id.font_big_rb);
        } else if (fontSize == 24) {
            mFontRadioGroup.check(R.id.font_sobig_rb);
        }
    }

    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Every change, including programmatic setProgress calls, is written straight to the
            // system setting.
            changeAppBrightness(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * 检查更新
     */
    @OnClick(R.id.set_checkupdate_layout)
    public void checkUpdate() {
        mDialog = LoadingProgress.showProgress(this, "正在检查...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("method", Constant.METHOD);
        hashMap.put("command", "18");
        hashMap.put("type", "1");
        HttpUtil.httpGet(this, hashMap, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                mDialog.dismiss();
                if (handleStatus(response)) {
                    try {
                        final JSONObject object = response.getJSONObject("body");
                        final String version = object.optString("version");
                        // Only a result of 1 shows the update dialog; any other result does
                        // nothing.
                        int i = Utils.versionComparison(version, Utils.getVersionName(SetActivity.this));
                        if (i == 1) {
                            final String url = object.optString("url");
                            new AlertDialog.Builder(SetActivity.this)
                                    .setTitle(version)
                                    .setMessage("有新版本，是否需要更新？")
                                    .setNegativeButton("下次再说", null)
                                    .setPositiveButton("开始更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //打开新版本的下载地址
                                            Intent intent = new Intent();
                                            // ACTION_VIEW hands the download URL to whichever app
                                            // handles it, such as a browser.
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request just closes the dialog with no message.
                mDialog.dismiss();
            }
        });
    }

    /**
     * 清空缓存
     */
    @OnClick(R.id.set_cachesize_layout)
    public void clearCache() {
        // The work runs on a new thread because Glide's clearDiskCache must not run on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清除glide缓存
                Glide.get(mContext).clearDiskCache();

                //清除内部缓存
                DataCleanManager.cleanInternalCache(mContext);

                //清除外部缓存
                DataCleanManager.cleanExternalCache(mContext);

                //应用根目录
                String rootPath = ((MyApplication) getApplication()).getRootPath();
                // The app root path is cleared too, matching the third folder counted in
                // calcuteCacheSize().
                DataCleanManager.cleanCustomCache(rootPath);

                //清除成功
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 计算缓存量
     */
    private void calcuteCacheSize() {
        try {
            //cache
            long size = DataCleanManager.getFolderSize(getCacheDir());
            Log.d(TAG, "size1---------" + size);

            //sdcard中的cache
            size += DataCleanManager.getFolderSize(getExternalCacheDir());
            Log.d(TAG, "size2---------" + size);

            //应用根目录
            String rootPath = ((MyApplication) getApplication()).getRootPath();
            File file = new File(rootPath);
            size += DataCleanManager.getFolderSize(file);
            Log.d(TAG, "size3---------" + size);
            Log.d(TAG, "size4---------" + size);

            //格式化大小
            String text = DataCleanManager.getFormatSize(size);
            mCacheSizeTv.setText(text);
        } catch (Exception e) {
            // Any exception leaves the previous size text on screen.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_set;
    }
}
