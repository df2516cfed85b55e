/*
 * Keeps control points as fractions of the view's width and height, scaling them by the current
 * size on every draw as small yellow dots. Callers replace the points with setPoints or move a
 * range from pixel positions with updatePixels. Dragging works only after setCtrlPtsEnabled(true).
 */
package com.ralvaro.magic_hair.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the hair's control points over the photo, which it covers, as fractions of its size.
 * While enabled, a point can be dragged; where it is let go goes to the listener.
 */
public class ControlPointsView extends View {

    public interface OnControlPointMovedListener {
        void onControlPointMoved(int index, float x, float y);
    }

    /**
     * Hit radius in pixels for starting a drag; dots are drawn at a third of it, 10 pixels.
     */
    private static final float TOUCH_RADIUS = 30;

    private final List<PointF> points = new ArrayList<PointF>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean ctrlPtsEnabled = false;
    /**
     * Index of the point being dragged, or -1 when none.
     */
    private int draggedIndex = -1;
    private OnControlPointMovedListener listener;

    public ControlPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    public void setOnControlPointMovedListener(OnControlPointMovedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, so the PointF objects a caller holds move with drags.
     */
    public List<PointF> getPoints() {
        return points;
    }

    public void setPoints(List<PointF> points) {
        this.points.clear();
        this.points.addAll(points);
        invalidate();
    }

    public void setCtrlPtsEnabled(boolean enabled) {
        ctrlPtsEnabled = enabled;
        // Clears any drag in progress so a later move or release cannot act on a stale index.
        draggedIndex = -1;
    }

    /**
     * Moves the points from..to to the view pixels in xy, x and y for each point.
     */
    public void updatePixels(int[] xy, int from, int to) {
        // xy holds x,y pairs starting at point from: for from=2, to=3 on a 200x100 view, xy
        // {50,30,100,50} sets point 2 to (0.25,0.3) and point 3 to (0.5,0.5).
        for (int i = from; i <= to; i++) {
            points.get(i).set(xy[(i - from) * 2] / (float) getWidth(), xy[(i - from) * 2 + 1] / (float) getHeight());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PointF point : points) {
            canvas.drawCircle(point.x * getWidth(), point.y * getHeight(), TOUCH_RADIUS / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches fall through while editing is off.
        if (!ctrlPtsEnabled) {
            return false;
        }
        float x = event.getX() / getWidth();
        float y = event.getY() / getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < points.size(); i++) {
                    // The first point within the radius wins, even if a later one is nearer.
                    if (Math.hypot(event.getX() - points.get(i).x * getWidth(),
                            event.getY() - points.get(i).y * getHeight()) < TOUCH_RADIUS) {
                        draggedIndex = i;
                        break;
                    }
                }
                // Without a hit the down is refused, so the rest of that gesture is not delivered
                // here.
                return draggedIndex != -1;
            case MotionEvent.ACTION_MOVE:
                if (draggedIndex != -1) {
                    points.get(draggedIndex).set(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedIndex != -1 && listener != null) {
                    // Reports the release position as fractions, unclamped, so letting go outside
                    // the view gives values below 0 or above 1.
                    listener.onControlPointMoved(draggedIndex, x, y);
                }
                draggedIndex = -1;
                break;
        }
        return true;
    }
}
