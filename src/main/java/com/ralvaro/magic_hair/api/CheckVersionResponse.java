/*
 * Holds the server's latest version. MainActivity offers an update when versionCode is greater
 * than the installed one, shows description in the dialog and passes url to the OK button's
 * listener.
 */
package com.ralvaro.magic_hair.api;

/**
 * The answer of checkVersion.do: the latest version of the app.
 */
public class CheckVersionResponse {
    private int versionCode;
    private String url;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
