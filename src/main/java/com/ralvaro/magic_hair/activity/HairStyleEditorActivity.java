/*
 * Lets the user try server hair styles on a photo. onCreate wires the style list, the colour grid
 * and two buttons to this one object. It then queues the style list request and either opens the
 * system picker or loads the photo given as intent data. The photo is decoded on
 * BackgroundExecutor and handed to the GL view and, through HairRenderTask, to the render core on
 * the GL thread. hairDataCache is the state that the background, main and GL threads share, and
 * server results reach EditorHandler as messages.
 */
package com.ralvaro.magic_hair.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aviary.glimageview.GLImageView;
import com.ralvaro.hair.core.HairDataCache;
import com.ralvaro.hair.core.render.RenderTarget;
import com.ralvaro.hair.core.render.RootRenderer;
import com.ralvaro.magic_hair.Account;
import com.ralvaro.magic_hair.DialogManager;
import com.ralvaro.magic_hair.MagicHairApp;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.dao.HairStyleItem;
import com.ralvaro.magic_hair.executor.BackgroundExecutor;
import com.ralvaro.magic_hair.request.ListWorkRequest;
import com.ralvaro.magic_hair.request.ResponseListener;
import com.ralvaro.magic_hair.request.StyleDetailLoader;
import com.ralvaro.magic_hair.util.AppLog;
import com.ralvaro.magic_hair.view.ControlPointsView;
import com.ralvaro.magic_hair.view.RefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tries the server's hair styles on a photo: pick a style, a hair colour, adjust its control
 * points, and save the picture. The work of the GL thread and the server comes back through
 * EditorHandler.
 */
public class HairStyleEditorActivity extends BaseActivity implements ResponseListener<HairStyleItem[]>,
        Response.ErrorListener, AdapterView.OnItemClickListener, View.OnClickListener,
        ControlPointsView.OnControlPointMovedListener {

    /**
     * The only request code this screen uses; onActivityResult does not check it.
     */
    private static final int REQUEST_PHOTO = 1;

    GLImageView glSurfaceView;
    ControlPointsView controlPointsView;
    RefreshListView refreshView;
    final List<HairStyleItem> workList = new ArrayList<HairStyleItem>();
    HairStyleListAdapter workListAdapter;
    HairColorAdapter selectionAdapter;
    /**
     * Position in the colour grid last clicked; -1 until a colour is chosen.
     */
    int selectedPosition = -1;
    final HairDataCache hairDataCache = new HairDataCache();
    final RootRenderer rootRenderer = new RootRenderer();
    /**
     * Photo size in pixels; onControlPointMoved multiplies fractions by these, so while they are 0
     * every dragged point maps to 0,0.
     */
    int baseImageWidth;
    int baseImageHeight;
    long styleId;
    /**
     * While true, picking a style shows a cancelable loading dialog before the detail request.
     */
    boolean showLoadingDialog = true;
    final StyleDetailLoader styleDetailLoader = new StyleDetailLoader();
    /**
     * Read once in onCreate; if nobody is signed in, the user id and token are null and are passed
     * on as such.
     */
    Account account;
    final EditorHandler handler = new EditorHandler(this);
    private Button saveButton;
    private ToggleButton adjustButton;

    /**
     * @param photo the photo to edit; null asks the user for one
     */
    public static void start(Context context, Uri photo) {
        context.startActivity(new Intent(context, HairStyleEditorActivity.class).setData(photo));
    }

    static void log(String msg) {
        AppLog.debug(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_style_editor);
        glSurfaceView = (GLImageView) findViewById(R.id.gl_view);
        controlPointsView = (ControlPointsView) findViewById(R.id.control_points);
        controlPointsView.setOnControlPointMovedListener(this);

        refreshView = (RefreshListView) findViewById(R.id.style_list);
        workListAdapter = new HairStyleListAdapter(this);
        refreshView.setAdapter(workListAdapter);
        refreshView.setOnItemClickListener(this);

        selectionAdapter = new HairColorAdapter(this);
        GridView colorGrid = (GridView) findViewById(R.id.hair_colors);
        colorGrid.setAdapter(selectionAdapter);
        colorGrid.setOnItemClickListener(this);

        saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        adjustButton = (ToggleButton) findViewById(R.id.adjust);
        adjustButton.setOnClickListener(this);

        account = SessionStore.getInstance().getAccount();
        // The style list is requested before the photo is chosen, so both load at once; this
        // object is both the answer and the error listener.
        MagicHairApp.getRequestQueue().add(new ListWorkRequest(this, this));

        // Without intent data the system picker opens, and loadPhoto then runs from
        // onActivityResult.
        if (getIntent().getData() == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
        } else {
            loadPhoto(getIntent().getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or a picker answer without a URI, ends the screen because there is no photo
        // to edit.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            loadPhoto(data.getData());
        } else {
            finish();
        }
    }

    /**
     * Decodes the photo off the main thread, hands it to the GL view and the render core, builds
     * the render chain and reports the photo's size.
     */
    private void loadPhoto(final Uri photo) {
        // The dialog is not cancelable, so the user waits for the decode; this method never
        // dismisses it.
        DialogManager.getInstance().showDialog(this, R.drawable.tips_loading, "", false);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap image = null;
                try (InputStream in = getContentResolver().openInputStream(photo)) {
                    image = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    log("cannot read the photo: " + e);
                }
                // decodeStream returns null for data that is not an image, and image also stays
                // null after an IOException; either way the screen closes.
                if (image == null) {
                    finish();
                    return;
                }
                // The size reaches the render core before the render task is queued, so it is
                // already set when the GL thread runs that task.
                hairDataCache.setImageSize(image.getWidth(), image.getHeight());
                glSurfaceView.setImageBitmap(image);
                glSurfaceView.queueEvent(new HairRenderTask(HairStyleEditorActivity.this, new RenderTarget(image)));
                // The width and height travel as arg1 and arg2 of the message.
                handler.obtainMessage(R.id.msg_base_image_load_success, image.getWidth(), image.getHeight()).sendToTarget();
            }
        });
    }

    void applySelection(int color) {
        hairDataCache.setHairColor(color);
        glSurfaceView.requestRender();
    }

    void onStyleDetailLoaded() {
        saveButton.setEnabled(true);
    }

    @Override
    public void onResponse(HairStyleItem[] response, String url) {
        // Arrays.asList wraps the array as a fixed-size list, which the handler receives as the
        // message object.
        handler.obtainMessage(R.id.msg_get_worklist_success, Arrays.asList(response)).sendToTarget();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(R.id.msg_get_wotklist_failure);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the style list and the colour grid report here; any parent other than the style
        // list is treated as the grid.
        if (parent == refreshView) {
            styleId = ((HairStyleItem) parent.getItemAtPosition(position)).getStyleId();
            if (showLoadingDialog) {
                DialogManager.getInstance().showDialog(this, R.drawable.tips_loading, "", true);
            }
            // The loader reports to the handler, not to this object.
            styleDetailLoader.loadStyleDetail(styleId, account.getUserId(), account.getToken(), handler);
        } else {
            selectedPosition = position;
            applySelection(selectionAdapter.getSelection(position));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == saveButton) {
            // The GL view delivers its rendered bitmap to BitmapSaveCallback.
            glSurfaceView.getRenderedBitmap(new BitmapSaveCallback(this));
        } else {
            // Any other click comes from the adjust toggle, whose checked state turns
            // control-point dragging on or off.
            controlPointsView.setCtrlPtsEnabled(adjustButton.isChecked());
        }
    }

    /**
     * The render core fits the dragged point on the GL thread; the GL view reports where it
     * stands in pixels.
     */
    @Override
    public void onControlPointMoved(final int index, float x, float y) {
        // x and y arrive as fractions of the photo; for example, 0.25 and 0.5 on an 800x600 photo
        // give 200 and 300 pixels.
        final float[] point = {x * baseImageWidth, y * baseImageHeight};
        glSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Runs on the GL thread: the render core fits point index, then mapToView hands
                // the result to ControlPointsUpdater for that same index.
                glSurfaceView.mapToView(hairDataCache.fitControlPoint(index, point[0], point[1]),
                        new ControlPointsUpdater(HairStyleEditorActivity.this, controlPointsView, index));
            }
        });
    }
}
