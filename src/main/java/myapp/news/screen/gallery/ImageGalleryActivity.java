/*
 * Hosts the image gallery inside an outer pager of three pages: an empty page, the gallery
 * fragment and another empty page. The pager opens on the middle page, and when a swipe settles on
 * either empty page the activity finishes, so swiping the gallery off either end closes it. The
 * three fragments are kept in fields and saved into the instance state while they are added.
 * initState looks them up again, so the adapter hands back the same instances after a restore.
 * Detail pages reach the gallery through getGalleryFragment to read the image count.
 */
package myapp.news.screen.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import myapp.news.screen.BaseActivity;
import myapp.news.screen.common.DefaultPageTransformer;
import myapp.news.screen.common.EmptyFragment;
import myapp.news.view.VerticalViewPager;

import tinnhanh.vnexpress.mobile.R;

public class ImageGalleryActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "ImageGalleryActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.news_activity_image_gallery;
    }

    /**
     * Created or restored in initState; the adapter's getItem returns these fields, so they must
     * be set before the pager asks for a page.
     */
    private ImageGalleryFragment galleryFragment;
    private EmptyFragment headerFragment;
    private EmptyFragment footerFragment;

    private VerticalViewPager pager;


    @Override
    protected boolean isOverlayEnabled() {
        return true;
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the instances saved by onSaveInstanceState under the same keys. A key that
            // was not saved leaves its field null, and a new fragment is made below.
            galleryFragment = (ImageGalleryFragment) getSupportFragmentManager().getFragment(savedInstanceState, ImageGalleryFragment.KEY_GALLERY);
            headerFragment = (EmptyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "Frag_header");
            footerFragment = (EmptyFragment) getSupportFragmentManager().getFragment(savedInstanceState, "Frag_footer");
        }

        if (galleryFragment == null) {
            galleryFragment = new ImageGalleryFragment();

            // The intent extras are passed on through setArguments(). The gallery reads
            // "image_items" and "img_index" from getArguments().
            if (getIntent() != null) {
                galleryFragment.setArguments(getIntent().getExtras());
            }
        }

        if (headerFragment == null) {
            headerFragment = new EmptyFragment();
        }

        if (footerFragment == null) {
            footerFragment = new EmptyFragment();
        }

    }

    public ImageGalleryFragment getGalleryFragment() {
        return galleryFragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each fragment is stored only when it is added. Otherwise initState creates a new instance
        // on restore.
        if (galleryFragment != null && galleryFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, ImageGalleryFragment.KEY_GALLERY, galleryFragment);
        }

        if (headerFragment != null && headerFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "Frag_header", headerFragment);
        }

        if (footerFragment != null && footerFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "Frag_footer", footerFragment);
        }
    }

    @Override
    protected void setupViewPager() {
        super.setupViewPager();

        pager = this.findViewById(R.id.outer_pager);
        pager.setPageTransformer(false, new DefaultPageTransformer());
        // The adapter serves the three field fragments by position: header at 0, gallery at 1 and
        // footer at 2.
        pager.setAdapter(new OuterPagerAdapter(getSupportFragmentManager()));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager comes to rest on an empty end page, the screen closes.
                // overridePendingTransition(0, 0) removes the exit animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && (pager.getCurrentItem() == 0 || pager.getCurrentItem() == 2)) {
                    finish();

                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // Opens on the gallery page, between the two empty pages that close the screen.
        pager.setCurrentItem(1);
    }

    @Override
    protected int getThemeId() {
        return R.style.NewsAppGallery;
    }

    class OuterPagerAdapter extends FragmentPagerAdapter {

        public OuterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: {
                    return headerFragment;
                }
                case 1: {
                    return galleryFragment;
                }
                case 2: {
                    return footerFragment;
                }
            }
            // getCount is 3, so only positions 0 to 2 are asked for; any other position gets null.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
