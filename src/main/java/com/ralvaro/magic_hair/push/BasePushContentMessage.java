/*
 * A serializable holder for a push message's title and description, each a plain string read and
 * written through its own getter and setter.
 */
package com.ralvaro.magic_hair.push;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BasePushContentMessage implements Serializable {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
