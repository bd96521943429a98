/*
 * Pages through the images passed in the "image_items" argument, opening at "img_index". An empty
 * page is placed before the first image, which shifts every image one position right. When a swipe
 * settles on that page, the activity closes without an exit animation. Every other page is a new
 * detail fragment built from the item at its position, and the count of real images is kept for
 * the detail pages' position labels. Missing or empty arguments finish the activity instead of
 * showing a view.
 */
package myapp.news.screen.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import myapp.news.adapter.item.ImageItem;
import myapp.news.screen.common.DefaultPageTransformer;
import myapp.news.screen.common.EmptyFragment;
import myapp.news.screen.pager.ViewPagerProvider;

import tinnhanh.vnexpress.mobile.R;

public class ImageGalleryFragment extends Fragment implements ViewPagerProvider {

    public static final String KEY_GALLERY = "a";

    private List<ImageItem> items;

    private ViewPager viewPager;
    private ImagePagerAdapter adapter;

    /**
     * Number of real images, not counting the leading empty page; it stays 0 until onCreateView
     * has read a list.
     */
    private int itemCount;

    private View rootView;

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_fragment_image_gallery_container, container, false);

        Bundle args = getArguments();

        if (args != null) {
            items = args.getParcelableArrayList("image_items");

            if (items != null && items.size() >= 1) {
                itemCount = items.size();

                // a leading empty page lets a swipe before the first image close the gallery
                if (items.get(0) != null) {
                    items.add(0, null);
                }
                else {
                    // A list that already starts with null, as when these same arguments are read
                    // again, gets no second empty page, and the null is not counted: [null, a, b]
                    // gives itemCount 2.
                    itemCount--;
                }

                // Plus one for the empty page, so img_index 0 opens on page 1, the first image.
                int curPos = args.getInt("img_index") + 1;

                viewPager = rootView.findViewById(R.id.pager);
                viewPager.setPageTransformer(false, new DefaultPageTransformer());
                adapter = new ImagePagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(curPos);

                // close the gallery when the empty first page is reached
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == 0) {
                            getActivity().finish();

                            getActivity().overridePendingTransition(0, 0);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                });

                return rootView;
            }
        }

        // Reached when there are no arguments or the list is null or empty. The activity is
        // finished and no view is returned.
        getActivity().finish();
        return null;
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (viewPager != null) {
            // Drop the page listener so it no longer calls getActivity().finish().
            viewPager.clearOnPageChangeListeners();
        }
    }

    class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is always the empty page. For the others, position is both the list index and
            // the "img_index" the detail page shows, since items.get(0) is the null entry.
            if (position == 0) {
                return new EmptyFragment();
            }

            ImageDetailFragment detailFragment = new ImageDetailFragment();
            Bundle extraArgs = new Bundle();
            extraArgs.putParcelable("image_item", items.get(position));
            extraArgs.putInt("img_index", position);
            detailFragment.setArguments(extraArgs);

            return detailFragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
