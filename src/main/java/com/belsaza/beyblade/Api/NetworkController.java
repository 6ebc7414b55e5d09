/*
 * A lazily created singleton that owns one Retrofit client, bound to a localhost base URL, with
 * Gson turning reply bodies into JsonObject. Each public method builds a Call through ApiListener,
 * passing the action name as its first argument, and hands it to enqueue, which runs it
 * asynchronously and reports through ResponseListener. HTTP error statuses still arrive as
 * responses at onResponseSuccess; only transport failures and parse errors reach
 * onResponseFailure.
 */
package com.belsaza.beyblade.Api;

import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkController {
    private static NetworkController instance;
    private final ApiListener api = new Retrofit.Builder()
            .baseUrl("http://localhost:8080/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiListener.class);

    /**
     * Synchronized so that concurrent first calls still build only one client.
     */
    public static synchronized NetworkController getInstance() {
        if (instance == null) {
            instance = new NetworkController();
        }
        return instance;
    }

    public void getSeasons(ResponseListener listener) {
        enqueue(api.getSeasons("getSeasons"), listener);
    }

    public void getVideosBySeasonsAndLang(String seasonId, String lang, String pageNo, ResponseListener listener) {
        enqueue(api.getVideosBySeasonsAndLang("getVideosBySeasonsAndLang", seasonId, lang, pageNo), listener);
    }

    private void enqueue(Call<JsonObject> call, final ResponseListener listener) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // IOException or JSONException thrown while the listener parses the body is
                // rerouted to onResponseFailure, so parse errors are handled like network
                // failures; other runtime exceptions are not caught here.
                try {
                    listener.onResponseSuccess(response);
                } catch (IOException | JSONException e) {
                    listener.onResponseFailure(e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                listener.onResponseFailure(th);
            }
        });
    }
}
