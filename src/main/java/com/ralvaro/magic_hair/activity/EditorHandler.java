/*
 * Handles the hair style editor's result messages, touching the activity only while it exists and
 * is not destroyed. A loaded base image records its size and starts the style detail request. A
 * loaded detail is queued onto the GL thread as a HairItemUpdateTask, which then sends
 * msg_hair_item_updated to activity.handler so the control points can be placed and a frame drawn.
 * Work list results refill the list and end pull-to-refresh.
 */
package com.ralvaro.magic_hair.activity;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;

import com.ralvaro.hair.core.HairDataCache;
import com.ralvaro.magic_hair.DialogManager;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.dao.HairStyleItem;
import com.ralvaro.magic_hair.util.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class EditorHandler extends Handler {
    /**
     * Held weakly so that queued messages do not keep a finished editor in memory; every case
     * checks for null and for the destroyed flag.
     */
    private WeakReference<HairStyleEditorActivity> activityRef = null;

    public EditorHandler(HairStyleEditorActivity activity) {
        activityRef = new WeakReference<HairStyleEditorActivity>(activity);
    }

    private void queueHairItemUpdate(HairStyleEditorActivity activity, HairStyleItem hairItem) {
        // With no GL surface the item is dropped, and no msg_hair_item_updated follows from this
        // call.
        if (activity.glSurfaceView != null) {

            // run the update on the OpenGL thread
            activity.glSurfaceView.queueEvent(new HairItemUpdateTask(this, activity, hairItem));
        }

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        HairStyleEditorActivity activity = this.activityRef.get();

        switch (msg.what) {
            case R.id.msg_hair_item_updated:
                if (activity != null && !activity.destroyed) {
                    DialogManager.getInstance().dismissDialog();

                    HairDataCache cache = activity.hairDataCache;
                    float baseOriWidth = activity.baseImageWidth;
                    float baseOriHeight = activity.baseImageHeight;
                    if (cache != null) {
                        float[] points = cache.getControlPoints();
                        // Points are interleaved x,y pairs, so an array of 10 values gives 5
                        // points and an odd trailing value is ignored.
                        int pointCount = points.length / 2;
                        List<PointF> modifiedPoints = new ArrayList<PointF>();
                        // Base-image pixels become fractions: with an 800x600 base image, (400,
                        // 150) becomes (0.5, 0.25). A base size still at 0 gives infinity or NaN
                        // rather than an exception.
                        for (int i = 0; i < pointCount; i++) {
                            // scale to 0-1
                            modifiedPoints.add(new PointF(points[i * 2] / baseOriWidth, points[i * 2 + 1] / baseOriHeight));
                        }
                        activity.controlPointsView.setPoints(modifiedPoints);
                        activity.controlPointsView.setCtrlPtsEnabled(false);

                        // -1 means nothing is selected; otherwise the current selection is applied
                        // again to the newly loaded style.
                        if (activity.selectedPosition != -1) {
                            activity.applySelection(activity.selectionAdapter.getSelection(activity.selectedPosition));
                        }
                    }
                    // A frame is requested even when the cache is null.
                    activity.glSurfaceView.requestRender();
                }
                break;
            case R.id.msg_base_image_load_success:
                if (activity != null && !activity.destroyed) {
                    DialogManager.getInstance().dismissDialog();

                    // arg1 and arg2 carry the base image's width and height, which the
                    // msg_hair_item_updated case later divides by.
                    activity.baseImageWidth = msg.arg1;
                    activity.baseImageHeight = msg.arg2;

                    if (activity.selectedPosition != -1) {
                        activity.applySelection(activity.selectionAdapter.getSelection(activity.selectedPosition));
                    }

                    // load style detail
                    if (activity.styleId != 0) {
                        if (activity.showLoadingDialog) {
                            DialogManager.getInstance().showDialog(activity, R.drawable.tips_loading, "", true);
                        }
                        HairStyleEditorActivity.log("~~~~~~~~~~~~~~~~~~start to get hair style detail~~~~~~~~~~~~~~~~~~");
                        // Passes the account's user id and token, and gives the loader
                        // activity.handler to report back to.
                        activity.styleDetailLoader.loadStyleDetail(activity.styleId, activity.account.getUserId(),
                                    activity.account.getToken(), activity.handler);
                    }
                }
                break;
            case R.id.msg_get_worklist_success:
                if (activity != null && !activity.destroyed) {
                    // With a null payload nothing changes here, and onRefreshComplete is not
                    // called.
                    if (msg.obj != null) {
                        // The list is cleared and refilled in place, so the same list instance is
                        // handed back to the adapter.
                        activity.workList.clear();
                        // This is an unchecked cast, so the sender must put a List of
                        // HairStyleItem in obj.
                        activity.workList.addAll((List<HairStyleItem>) msg.obj);
                        activity.workListAdapter.setData(activity.workList);
                        activity.workListAdapter.notifyDataSetChanged();

                        activity.refreshView.onRefreshComplete();
                    }
                }

                break;
            case R.id.msg_get_wotklist_failure:
                if (activity != null && !activity.destroyed) {
                    activity.refreshView.onRefreshComplete();
                    // The error appears only when no items are already shown; earlier items stay
                    // on screen.
                    if (activity.workList == null || activity.workList.size() == 0) {
                        DialogUtils.showMessage(activity, R.string.hair_style_load_from_server_failed);
                    }
                }
                break;

            case R.id.msg_get_style_detail_success:
                if (activity != null && !activity.destroyed) {
                    if (msg.obj != null) {
                        // The loading dialog is not dismissed here; the msg_hair_item_updated case
                        // does that after the GL thread has loaded the item.
                        queueHairItemUpdate(activity, (HairStyleItem) msg.obj);
                        // Runs right after queuing, so it may run before the GL thread has loaded
                        // the item.
                        activity.onStyleDetailLoaded();
                    }
                }

                break;
            case R.id.msg_get_style_detail_failure:
                if (activity != null && !activity.destroyed) {
                    DialogManager.getInstance().dismissDialog();

                    DialogUtils.showMessage(activity, R.string.hair_editor_get_style_detail_failed);
                }
                break;
        }
    }
}
