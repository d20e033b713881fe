/*
 * Builds one Retrofit ApiService that parses answers with Gson and runs callbacks on the main
 * looper. The shared instance is made when the class loads, so app.server.url must be set before
 * then.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app server's client. Its address is the system property app.server.url, by default this
 * machine's port 8765. Answers arrive on the main thread.
 */
public final class ApiClient {
    /**
     * Retrofit rejects a base URL that lacks a trailing slash, so the property value must end in
     * one.
     */
    public static final String BASE_URL = System.getProperty("app.server.url", "http://127.0.0.1:8765/");
    public static ApiClient instance = new ApiClient();

    private final ApiService service = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(ApiService.class);

    public ApiService getService() {
        return service;
    }
}
