/*
 * Fades pages by distance from centre: position 0.25 gives alpha 0.75, and ±1 or beyond gives 0.
 */
package myapp.news.screen.common;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
