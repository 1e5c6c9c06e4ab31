/*
 * Holds the result of an update check: whether an update exists, whether it is forced, the
 * download URL, the version string and a remark. parseJson fills it from the "data" object of a
 * JSON response and returns an object even when parsing fails.
 */
package com.rennovio.news.huiyi.base.model;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Version {

    public static final String TAG = Version.class.getSimpleName();

    private String downloadUrl;
    private String remark;
    private String version;
    private boolean isForce;
    private boolean isUpdate;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public static Version parseJson(JSONObject json) {
        Version version = new Version();

        try {
            // A missing or non-object "data" throws here. The returned Version then keeps its
            // defaults: null strings and both flags false.
            JSONObject data = json.getJSONObject("data");

            // optString returns "" for a missing key, so only the exact string "1" sets a flag.
            // For example, {"update":"1","force":"0"} gives isUpdate true and isForce false.
            String update = data.optString("update");
            if (!TextUtils.isEmpty(update) && update.equals("1")) {
                version.setUpdate(true);
            }
            version.setRemark(data.optString("remark"));
            version.setDownloadUrl(data.optString("download_url"));
            version.setVersion(data.optString("version"));

            String force = data.optString("force");
            if (!TextUtils.isEmpty(force) && force.equals("1")) {
                version.setForce(true);
            }

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return version;
    }
}
