package com.ralvaro.magic_hair;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.time.Duration;

import stubserver.ApiServer;

public class TestApp {

    /**
     * Starts the stand-in API server with its own data and points the app at it; gives the
     * device the id that a real one has.
     */
    public static ApiServer startServer() throws IOException {
        Settings.Secure.putString(MagicHairApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ApiServer server = new ApiServer(0, ApiServer.DEFAULT_DATA);
        System.setProperty("salonapp.api", server.getApiUrl());
        return server;
    }

    /** Lets the app's threads, the server and the main looper work for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
