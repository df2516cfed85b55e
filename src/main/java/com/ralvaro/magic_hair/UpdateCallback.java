package com.ralvaro.magic_hair;

import com.ralvaro.magic_hair.api.CheckVersionResponse;

public interface UpdateCallback {
    /**
     * @param versionInfo the latest version, or null when the server gave no answer
     */
    public void onVersionChecked(CheckVersionResponse versionInfo);
}
