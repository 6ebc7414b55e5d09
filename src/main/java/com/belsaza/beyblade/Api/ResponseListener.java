/*
 * Callback pair for one network request; the success path may throw IO or JSON errors.
 */
package com.belsaza.beyblade.Api;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public interface ResponseListener {
    void onResponseSuccess(Response response) throws IOException, JSONException;

    void onResponseFailure(Throwable th);
}
