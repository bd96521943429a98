/*
 * ImageView that zooms by pinch and pans with one finger while zoomed. zoom, panX and panY hold
 * the state, and every change goes through pan, which clamps the pan to what the zoom allows and
 * rebuilds the matrix: fit the drawable centred, scale about the view centre, then translate.
 * Touches reach the scale detector first, then drag tracking, then ImageView's own click handling.
 */
package myapp.news.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    private float zoom = 1f;
    private float panX;
    private float panY;
    /**
     * NaN means there is no previous one-finger point to measure a drag from.
     */
    private float lastX = Float.NaN;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, zoom);
        pan(0, 0);
    }

    // zoom 1 fits the picture; a pan goes no further than the zoom allows
    private void pan(float dx, float dy) {
        // With width 320 and zoom 2, maxX is 160, so panX stays within −160 to 160; at zoom 1 both
        // limits are 0 and the pan snaps back to centre.
        float maxX = getWidth() * (zoom - 1) / 2;
        float maxY = getHeight() * (zoom - 1) / 2;
        panX = Math.max(-maxX, Math.min(maxX, panX + dx));
        panY = Math.max(-maxY, Math.min(maxY, panY + dy));
        if (getDrawable() != null) {
            matrix.setRectToRect(new RectF(getDrawable().getBounds()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            matrix.postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
            matrix.postTranslate(panX, panY);
            setImageMatrix(matrix);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pan(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && zoom > 1f) {
            // its down may have gone to the touch listener
            if (!Float.isNaN(lastX)) {
                pan(event.getX() - lastX, event.getY() - lastY);
            }
            lastX = event.getX();
            lastY = event.getY();
        } else {
            // Any other event, or a move with two fingers or at zoom 1, ends the drag, so the next
            // drag starts without a jump.
            lastX = Float.NaN;
        }

        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // a pinch: no tap, and no swipe of the pagers around
            getParent().requestDisallowInterceptTouchEvent(true);
            // A cancelled copy goes to ImageView so the pinch isn't taken as a click.
            event = MotionEvent.obtain(event);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.onTouchEvent(event);
        // Always claims the event so the rest of the gesture keeps arriving here.
        return true;
    }
}
