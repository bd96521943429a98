/*
 * Exposes the ViewPager a screen holds so callers can read or move its pages.
 */
package myapp.news.screen.pager;

import android.support.v4.view.ViewPager;

public interface ViewPagerProvider {

    ViewPager getViewPager();
}
