/*
 * Returns a device identifier that is computed once and kept in SpStorage, so later calls get back
 * the stored value. To compute it, it hashes ANDROID_ID when that is usable. If not, it hashes the
 * telephony device ID when READ_PHONE_STATE is granted. Otherwise it falls back to a random UUID.
 */
package com.rennovio.news.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.rennovio.news.cache.SpStorage;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUtil {

    public static String getDeviceId(Context context) {
        SpStorage sp = SpStorage.getInstance(context);
        String deviceUuid = sp.getUUID();

        // Only a null stored value starts generation; once saved, the same string is returned on
        // every call.
        if (deviceUuid == null) {
            final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                // A missing ANDROID_ID, or "9774d56d682e549c", the known shared one of some devices, falls back to the IMEI
                if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                    // Name-based UUIDs are deterministic, so the same ANDROID_ID always maps to
                    // the same UUID.
                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
                } else {
                    // This random value stays stable across calls only because it is saved below.
                    deviceUuid = UUID.randomUUID().toString();
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            sp.saveUUID(deviceUuid);
        }

        return deviceUuid;
    }
}
