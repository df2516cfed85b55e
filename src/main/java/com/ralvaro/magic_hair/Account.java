package com.ralvaro.magic_hair;

/**
 * The signed-in user; both values are null while nobody is signed in.
 */
public class Account {
    private final String userId;
    private final String token;

    public Account(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
