/*
 * Shared constants: server base URL, a request path, the cookie domain and a color palette.
 */
package com.rennovio.news.util;

public class Constant {
    public static final String HOST = "http://app.news.example";
    public static final String METHOD = "/sms/apply_new.aspx";
    public final static String DOMAIN = "news.example";

    /**
     * Twelve fully opaque ARGB values; the array is not final, so any caller can change it.
     */
    public static int[] colors = {
            0xFFED6942,
            0xFFF2914A,
            0xFFF9B552,

            0xFFFFF45C,
            0xFFB4D465,
            0xFF80C26A,
            0xFF32B16C,
            0xFF12B5B0,

            0xFF00B8EE,
            0xFF4489CA,

            0xFF5F52A1,
            0xFF8956A1
    };
}
