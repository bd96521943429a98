/*
 * Turns the horizontal ViewPager into a vertical one by remapping touch coordinates and page
 * offsets.
 */
package myapp.news.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Pages up and down: touches come with x and y swapped; the transformer set places pages one below another.
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
        super.setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // −position × width cancels the pager's own sideways offset, and position × height
                // moves the page that many heights down, before the given transformer adds its
                // effect.
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());
                transformer.transformPage(page, position);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping twice restores the event, so children still get the original coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    // no child scrolls vertically
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // After the swap, dx is vertical motion; false lets the pager take every drag.
        return false;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        // Each axis is scaled to the other's length: in a 320×480 view, (160, 440) becomes (293.3,
        // 240).
        ev.setLocation(ev.getY() / getHeight() * getWidth(), ev.getX() / getWidth() * getHeight());
        return ev;
    }
}
