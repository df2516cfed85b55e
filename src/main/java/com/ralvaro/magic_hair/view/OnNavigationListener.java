/*
 * Back and forward navigation callbacks; TitleBar's back button calls goBack.
 */
package com.ralvaro.magic_hair.view;

public interface OnNavigationListener {
    public void goBack();

    public void onNavigationForward();
}
