/*
 * Lists the server's hair styles with name and thumbnail, and acts as the memory cache of its own
 * Volley ImageLoader, so a thumbnail fetched once is reused while scrolling. Data arrives through
 * setData, and getView reads it for each row.
 */
package com.ralvaro.magic_hair.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.dao.HairStyleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's hair styles, each with its thumbnail; thumbnails stay cached in memory.
 */
class HairStyleListAdapter extends BaseAdapter implements ImageLoader.ImageCache {

    private final Context context;
    /**
     * With the default sizeOf each entry counts as one, so at most 32 thumbnails stay, and the
     * least recently used goes first.
     */
    private final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(32);
    private final ImageLoader imageLoader = new ImageLoader(MagicHairApp.getRequestQueue(), this);
    private List<HairStyleItem> data = new ArrayList<HairStyleItem>();

    HairStyleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and does not notify; the caller must call
     * notifyDataSetChanged.
     */
    void setData(List<HairStyleItem> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the style id, not the position.
        return data.get(position).getStyleId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.hair_style_item, null);
        }
        // NetworkImageView asks the ImageLoader, which checks getBitmap before going to the
        // network and stores fetched images through putBitmap.
        HairStyleItem item = data.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.thumbnail)).setImageUrl(item.getThumbnail(), imageLoader);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        return convertView;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return thumbnails.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        thumbnails.put(url, bitmap);
    }
}
