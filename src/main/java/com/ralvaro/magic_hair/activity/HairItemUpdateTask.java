/*
 * Loads a hair style item into the editor's HairDataCache, on the GL thread when queued by
 * EditorHandler. It then sends msg_hair_item_updated to the activity's handler so that the UI side
 * can place the control points and render.
 */
package com.ralvaro.magic_hair.activity;

import com.ralvaro.hair.core.HairDataCache;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.dao.HairStyleItem;

class HairItemUpdateTask implements Runnable {
        final EditorHandler handler;
        final HairStyleItem item;
        final HairDataCache cache;
        final HairStyleEditorActivity activity;

        HairItemUpdateTask(EditorHandler handler, HairStyleEditorActivity activity, HairStyleItem item) {
            this.handler = handler;
            this.activity = activity;
            this.item = item;
            // The cache is captured when the task is created, so it uses the cache that was
            // current when the task was queued, even if it has changed by run time.
            this.cache = activity.hairDataCache;
        }

        @Override
        public void run() {
            cache.loadHairStyle(this.item);
            this.activity.handler.sendEmptyMessage(R.id.msg_hair_item_updated);
        }
}
