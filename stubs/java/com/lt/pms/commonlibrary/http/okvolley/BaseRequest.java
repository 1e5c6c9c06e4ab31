// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.http.okvolley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lt.pms.commonlibrary.http.okvolley.toolbox.OkVolley;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request answered with a JSON object (body read as UTF-8). Sends OkVolley's user agent and
 * uses its timeouts (the longer of the two, as Volley has one timeout) without retries.
 */
public class BaseRequest extends Request<JSONObject> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Response.Listener<JSONObject> mListener;
    private byte[] mFormBody;

    public BaseRequest(int method, String url, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        OkVolley okVolley = OkVolley.getInstance();
        setRetryPolicy(new DefaultRetryPolicy(Math.max(okVolley.getConnectTimeout(), okVolley.getReadTimeout()),
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /** Form body of a POST: key=value pairs joined by '&'. Values are sent as given (already URL-encoded). */
    public void form(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(entry.getKey()).append('=').append(entry.getValue());
        }
        mFormBody = body.toString().getBytes(UTF_8);
    }

    @Override
    public byte[] getBody() {
        return mFormBody;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String userAgent = OkVolley.getInstance().getUserAgent();
        if (userAgent != null) headers.put("User-Agent", userAgent);
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, UTF_8)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
