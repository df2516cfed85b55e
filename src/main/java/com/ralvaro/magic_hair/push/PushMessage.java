package com.ralvaro.magic_hair.push;

/**
 * A pass-through push message: its type tells how to read its content, itself JSON.
 */
public class PushMessage {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
