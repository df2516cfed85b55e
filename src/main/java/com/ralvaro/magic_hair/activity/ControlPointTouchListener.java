/*
 * Lets the user drag one of three control point views by touch, with a magnifier over the face
 * image while a point is held. A press picks the point whose center is within 30 pixels of the
 * touch. Each move then shifts that view by the finger's change since the previous event, and
 * release or cancel ends the drag and hides the magnifier.
 */
package com.ralvaro.magic_hair.activity;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ControlPointTouchListener implements View.OnTouchListener {
    final FaceDetectionActivity activity;
    /**
     * Position of the previous event; each move is measured from it.
     */
    PointF lastTouch;
    /**
     * Index into controlPointViews of the point being dragged, or -1 when none is held.
     */
    int draggedIndex;

    ControlPointTouchListener(FaceDetectionActivity activity) {
        this.activity = activity;
        this.lastTouch = new PointF();
        this.draggedIndex = -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.lastTouch.x = event.getX();
            this.lastTouch.y = event.getY();
            // Only the first three entries of controlPointViews are tested, in order. The first
            // hit wins because the inner break stops the loop.
            for (int i = 0; i < 3; i++) {
                PointF centerPos = new PointF(this.activity.controlPointViews[i].getX()
                        + this.activity.controlPointViews[i].getWidth() / 2, this.activity.controlPointViews[i].getY()
                        + this.activity.controlPointViews[i].getHeight() / 2);
                // Straight-line distance from the touch to the view's center. For a center at
                // (100, 100), a touch at (120, 115) is 25 away and grabs the point; one at (130,
                // 100) is exactly 30 away and does not.
                if (Math.sqrt((centerPos.x - event.getX()) * (centerPos.x - event.getX())
                        + (centerPos.y - event.getY()) * (centerPos.y - event.getY())) < 30) {
                    this.draggedIndex = i;
                    this.activity.magnifierView.source = this.activity.faceImage;
                    this.activity.magnifierView.scale = 1.3f;
                    this.activity.magnifierView.touchPoint = this.lastTouch;
                    this.activity.magnifierView.moveTo(this.lastTouch.x, this.lastTouch.y - 160);
                    this.activity.magnifierView.setVisibility(View.VISIBLE);
                    this.activity.magnifierView.invalidate();
                    break;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            this.draggedIndex = -1;
            this.activity.magnifierView.setVisibility(View.GONE);
            break;
        case MotionEvent.ACTION_MOVE:
            if (this.draggedIndex >= 0) {
                // Moving from (100, 200) to (110, 195) shifts the dragged view by +10 in x and -5
                // in y.
                this.activity.controlPointViews[this.draggedIndex].setX(this.activity.controlPointViews[this.draggedIndex]
                        .getX() + event.getX() - this.lastTouch.x);
                this.activity.controlPointViews[this.draggedIndex].setY(this.activity.controlPointViews[this.draggedIndex]
                        .getY() + event.getY() - this.lastTouch.y);

                this.activity.magnifierView.touchPoint = new PointF(event.getX(), event.getY());
                this.activity.magnifierView.moveTo(event.getX(), event.getY() - 160);

                this.activity.magnifierView.invalidate();
            }

            // Updated after the shift so that the next move measures only its own step.
            this.lastTouch.x = event.getX();
            this.lastTouch.y = event.getY();

            break;
        }
        // Returning true consumes every event, including a press that hits no point, so this view
        // keeps receiving the move and up events of the gesture.
        return true;
    }
}
