/*
 * Builds the main screen as a sliding layout and checks for an app update. initData puts
 * NewMainFragment in the main frame and MenuFragment in the behind menu, passing both the intent's
 * "type" extra. On API 23 and up it then requests phone-state permission and starts checkUpdate.
 * When the server reply passes handleStatus and reports a newer version, checkUpdate stores the
 * download URL and offers a dialog that opens it. setMenuDatas relies on the menu fragment that
 * initData creates.
 */
package com.rennovio.news.ui.newmain.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.rennovio.news.R;
import com.rennovio.news.base.BaseSlidingActivity;
import com.rennovio.news.cache.SpStorage;
import com.rennovio.news.ui.main.fragment.MenuFragment;
import com.rennovio.news.ui.main.model.MenuItem;
import com.rennovio.news.ui.newmain.fragment.NewMainFragment;
import com.rennovio.news.util.Constant;
import com.rennovio.news.util.HttpUtil;
import com.rennovio.news.util.OkHttpCallback;
import com.lt.pms.commonlibrary.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends BaseSlidingActivity {

    /**
     * Assigned only in initData, so setMenuDatas must not run before initData or it hits a null
     * fragment.
     */
    private MenuFragment mMenuFragment;

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, NewMainFragment
                .newInstance(type)).commit();

        setBehindContentView(R.layout.sliding_menu_layout);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, mMenuFragment =
                MenuFragment.newInstance(type)).commit();

        // Runtime permission requests exist only from API 23, so older devices skip this; 300 is
        // the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 300);

        checkUpdate();
    }

    private void checkUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("method", Constant.METHOD);
        params.put("command", "18");
        params.put("type", "1");

        HttpUtil.httpGet(this, params, false, TAG, new OkHttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Anything other than a reply whose response.code is 0 is dropped without a
                // message.
                if (handleStatus(json)) {
                    try {
                        JSONObject data = json.getJSONObject("body");
                        final String newVersion = data.optString("version");
                        // Only a comparison result of exactly 1 counts as newer; equal or older
                        // versions show no dialog.
                        boolean isNewer = Utils.versionComparison(newVersion, Utils.getVersionName
                                (NewMainActivity.this)) == 1;
                        if (isNewer) {
                            final String url = data.optString("url");
                            // The URL is stored before the dialog appears, so it is kept even if
                            // the user picks the dismiss button.
                            mSp.saveUrl(url);

                            new AlertDialog.Builder(NewMainActivity.this).setTitle(newVersion).setMessage
                                    ("有新版本，是否需要更新？")
                                    .setNegativeButton("下次再说", null).setPositiveButton("开始更新", new
                                    DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_VIEW hands the URL to whichever installed app handles
                                    // it, such as a browser, rather than downloading in-app.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                            }).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Network failures leave the screen unchanged, with no retry or notice.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void setMenuDatas(List<MenuItem> menuItems) {
        mMenuFragment.setData(menuItems);
        // Sliding is enabled once the menu has data to show.
        setSlideEnable();
    }

    @Override
    protected void onDestroy() {
        // Marks the stored user as logged out each time this activity is destroyed, before the
        // superclass teardown.
        SpStorage.getInstance(this).getUser().setLogin(false);
        super.onDestroy();
    }

    /**
     * Returns true only for a non-null object whose response.code is 0; a missing response or
     * code, or a code such as 1, gives false.
     */
    private boolean handleStatus(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        int code = -1;
        try {
            JSONObject response = jsonObject.getJSONObject("response");
            code = response.getInt("code");
        } catch (JSONException e) {
            return false;
        }
        if (code != 0) {
            return false;
        }
        return true;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

}
