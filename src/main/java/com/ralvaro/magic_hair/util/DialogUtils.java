/*
 * Shows a string resource as a short Toast rather than a dialog.
 */
package com.ralvaro.magic_hair.util;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {
    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
