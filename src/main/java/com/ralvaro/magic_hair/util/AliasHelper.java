package com.ralvaro.magic_hair.util;

import android.content.Context;

import com.ralvaro.magic_hair.SessionStore;

/**
 * The push alias of this install: the signed-in user's id, or null.
 */
public class AliasHelper {
    public static String getAlias(Context context) {
        return SessionStore.getInstance().getAccount().getUserId();
    }
}
