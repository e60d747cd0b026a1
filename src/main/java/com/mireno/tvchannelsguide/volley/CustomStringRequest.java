/*
 * Wraps Volley's StringRequest so that callers pass form parameters in the constructor; Volley
 * reads them through getParams when it builds a request body.
 */
package com.mireno.tvchannelsguide.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request that sends params as its form body.
 */
public class CustomStringRequest extends StringRequest {

    private Map<String, String> params;

    public CustomStringRequest(int method, String url, Map<String, String> params,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returned as passed, so a null map means no parameters.
        return params;
    }
}
