/*
 * Holds the server's activity list, where each item carries a picture address in pic and, inside
 * data, a URL. All fields stay null until their setters run, so readers must check activityList,
 * data and url for null.
 */
package com.ralvaro.magic_hair.api;

import java.util.List;

/**
 * The answer of listActivity.do: the server's current activities, newest first.
 */
public class ListActivityResponse {
    private List<ActivityItem> activityList;

    public List<ActivityItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityItem> activityList) {
        this.activityList = activityList;
    }

    /**
     * One list entry: pic, and the data object holding its URL.
     */
    public static class ActivityItem {
        private String pic;
        private ActivityData data;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public ActivityData getData() {
            return data;
        }

        public void setData(ActivityData data) {
            this.data = data;
        }
    }

    public static class ActivityData {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
