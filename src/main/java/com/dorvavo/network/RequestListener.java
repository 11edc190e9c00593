package com.dorvavo.network;

import com.android.volley.VolleyError;

/**
 * Hears a request's progress: onRequestStart first, then either onRequestSuccess with the body or
 * onRequestFail with the error.
 */
public interface RequestListener {
    void onRequestStart();

    void onRequestSuccess(String response);

    void onRequestFail(VolleyError error);
}
