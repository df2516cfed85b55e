/*
 * Drives HairStyleEditorActivity under Robolectric against a local API server with a signed-in
 * account. The tests cover loading a photo, picking a color and a style, dragging control points,
 * and saving and sharing, then the failure paths. Each test gets a fresh server and reads the
 * activity's package-private fields. settle follows every step that waits on the network or
 * background work.
 */
package com.ralvaro.magic_hair.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralvaro.hair.core.render.BaseRenderer;
import com.ralvaro.magic_hair.Account;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HairStyleEditorActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // User u1 with token t1, which the style detail request must carry.
        SessionStore.getInstance().setAccount(new Account("u1", "t1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A 200x100 photo. */
    private static Uri photo() throws Exception {
        // A blank 200x100 bitmap, so width and height can be told apart in the asserts.
        File file = new File(MagicHairApp.getAppContext().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static HairStyleEditorActivity start(Uri photo) throws Exception {
        HairStyleEditorActivity activity = Robolectric.buildActivity(HairStyleEditorActivity.class,
                new Intent().setData(photo)).setup().get();
        TestApp.settle();
        return activity;
    }

    private static void drag(HairStyleEditorActivity activity, float x, float y, float toX, float toY) throws Exception {
        // All three events share time 0 and no modifier state; the move lands on the target before
        // the release reports it.
        activity.controlPointsView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.controlPointsView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        activity.controlPointsView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
        TestApp.settle();
    }

    @Test
    public void editorTriesStylesOnThePhotoAndSaves() throws Exception {
        HairStyleEditorActivity activity = start(photo());
        assertEquals(200, activity.baseImageWidth);
        assertEquals(100, activity.baseImageHeight);
        // The renderer must already match the surface view's laid-out size.
        int width = activity.glSurfaceView.getWidth();
        int height = activity.glSurfaceView.getHeight();
        BaseRenderer renderer = activity.rootRenderer.renderers.get(0);
        assertTrue(width > 0 && renderer.width == width && renderer.height == height);
        // The server's default data lists three works.
        assertEquals(3, activity.workList.size());

        ((GridView) activity.findViewById(R.id.hair_colors)).performItemClick(null, 2, 2);
        int color = activity.selectionAdapter.getSelection(2);
        assertEquals(color, activity.hairDataCache.getHairColor());

        // Row position 1 with id 102: the id, not the position, becomes the styleId sent.
        activity.refreshView.performItemClick(null, 1, 102);
        TestApp.settle();
        Map<String, String> params = server.calls.get("styleDetail.do");
        assertEquals(Arrays.asList("102", "u1", "t1"), Arrays.asList(params.get("styleId"), params.get("userId"), params.get("token")));
        List<PointF> points = activity.controlPointsView.getPoints();
        // The style's first control point arrives as the fractions (0.25, 0.3) of the view.
        assertEquals(0.25f, points.get(0).x, 0.001f);
        assertEquals(0.3f, points.get(0).y, 0.001f);
        // Loading a style keeps the color already chosen.
        assertEquals(color, activity.hairDataCache.getHairColor());

        // Before adjust is pressed dragging is off, so the point stays at 0.25.
        drag(activity, 0.25f * width, 0.3f * height, 0.25f * width + 20, 0.3f * height + 10);
        assertEquals(0.25f, points.get(0).x, 0.001f);
        activity.findViewById(R.id.adjust).performClick();
        // Dragging to x=-40 is expected to clamp to 0, while y is kept as a percentage of the
        // height: on a 400-pixel height, (120+10)*100/400 = 32.5.
        drag(activity, 0.25f * width, 0.3f * height, -40, 0.3f * height + 10);
        float[] fitted = activity.hairDataCache.getControlPoints();
        assertEquals(0, fitted[0], 0);
        assertEquals((0.3f * height + 10) * 100 / height, fitted[1], 0.01f);
        // The view then takes the fitted point back, rounded to whole pixels before it becomes a
        // fraction again.
        assertEquals(0, points.get(0).x, 0);
        assertEquals(Math.round(fitted[1] * height / 100) / (float) height, points.get(0).y, 0.001f);

        // Saving starts the next screen with the written JPEG's file uri.
        activity.findViewById(R.id.save).performClick();
        TestApp.settle();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertTrue(saved.getData().getPath().endsWith(".jpg") && new File(saved.getData().getPath()).length() > 0);
        SaveShareActivity share = Robolectric.buildActivity(SaveShareActivity.class, saved).setup().get();
        // The saved picture keeps the photo's 200-pixel width, not the view's.
        assertEquals(200, ((ImageView) share.findViewById(R.id.saved_image)).getDrawable().getIntrinsicWidth());
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Sharing sends the same uri as the stream extra.
        assertEquals(saved.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void startedWithoutPhotoAsksForOne() throws Exception {
        // With no photo in the intent the editor asks for one through GET_CONTENT, then loads the
        // photo from the result.
        HairStyleEditorActivity activity = start(null);
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        TestApp.settle();
        assertEquals(200, activity.baseImageWidth);
    }

    @Test
    public void failuresShowTheirMessages() throws Exception {
        HairStyleEditorActivity activity = start(photo());
        // With the first work gone from the server data, asking for style 101 is expected to fail.
        server.data.getJSONArray("works").remove(0);
        activity.refreshView.performItemClick(null, 0, 101);
        TestApp.settle();
        assertEquals(activity.getString(R.string.hair_editor_get_style_detail_failed), ShadowToast.getTextOfLatestToast());

        // Together these two steps must add only one toast, the save failure one.
        activity.handler.sendEmptyMessage(R.id.msg_get_wotklist_failure);
        new BitmapSaveCallback(activity).a(null);
        TestApp.settle();
        assertEquals(activity.getString(R.string.save_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());

        // With the server down, the new editor's list load fails: a toast shows and the refreshing
        // header is gone.
        server.stop();
        activity = start(photo());
        assertEquals(activity.getString(R.string.hair_style_load_from_server_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.refreshView.getHeaderViewsCount());
        // Once the activity is marked destroyed, the handler must ignore the failure, so the count
        // stays at 3.
        activity.destroyed = true;
        activity.handler.sendEmptyMessage(R.id.msg_get_style_detail_failure);
        TestApp.settle();
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
