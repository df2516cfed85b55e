/*
 * Answers questions about this install and its signed-in user. Version code, device id and channel
 * come from the system and resources. The account lives in the private preferences file "session"
 * under user_id and token. Every call goes through MagicHairApp.getAppContext(), so it must run
 * after the application's onCreate.
 */
package com.ralvaro.magic_hair;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * What the app knows of this install and its user, kept in SharedPreferences.
 */
public class SessionStore {

    private static final SessionStore instance = new SessionStore();

    public static SessionStore getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MagicHairApp.getAppContext().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public int getVersionCode() {
        Context context = MagicHairApp.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields 0, so a version check against any positive server
            // code sees it as older.
            return 0;
        }
    }

    public String getDeviceIdentifier() {
        return Settings.Secure.getString(MagicHairApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getChannelId() {
        return MagicHairApp.getAppContext().getString(R.string.channel_id);
    }

    /**
     * Null while nobody is signed in, since getAccount then holds two nulls.
     */
    public String getSessionKey() {
        return getAccount().getToken();
    }

    public void setDirectUrl(String url) {
        preferences().edit().putString("direct_url", url).apply();
    }

    public Account getAccount() {
        // Builds a new Account on each call; both values are null when nothing is stored.
        return new Account(preferences().getString("user_id", null), preferences().getString("token", null));
    }

    public void setAccount(Account account) {
        // apply writes to disk in the background, but the new values can be read in this process
        // right away.
        preferences().edit().putString("user_id", account.getUserId()).putString("token", account.getToken()).apply();
    }
}
