/*
 * Sets up process-wide state when the app starts: the application context, a handler for the main
 * thread and the single Volley queue. All three are static, so any class can reach them, and the
 * app then registers for MiPush messages. Before onCreate runs, the getters return null.
 */
package com.ralvaro.magic_hair;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MagicHairApp extends Application {

    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static Context appContext;
    private static Handler mainHandler;
    private static RequestQueue requestQueue;

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The one Volley queue of the app; every API and image request goes through it.
     */
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Posting to this handler runs work on the UI thread from any thread.
        mainHandler = new Handler(Looper.getMainLooper());
        requestQueue = Volley.newRequestQueue(this);
        MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
    }
}
