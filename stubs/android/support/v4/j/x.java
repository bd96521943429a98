// Stand-in: the support library's ViewPager under its shrunk name.
package android.support.v4.j;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class x extends ViewPager {

    public x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface f extends OnPageChangeListener {

        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);

        @Override
        default void onPageScrollStateChanged(int state) {
            a(state);
        }

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            a(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void onPageSelected(int position) {
            b(position);
        }
    }
}
