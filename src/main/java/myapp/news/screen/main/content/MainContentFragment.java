/*
 * Main content fragment that, when flagged, empties Glide's memory cache on its next loadContent.
 */
package myapp.news.screen.main.content;

import com.bumptech.glide.Glide;

import myapp.news.screen.BaseFragment;

import tinnhanh.vnexpress.mobile.R;

public class MainContentFragment extends BaseFragment {

    private boolean clearCache;

    public void setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_main_content;
    }

    @Override
    protected void loadContent() {
        super.loadContent();

        // The flag is reset after one clear, so later refreshes keep the cache until
        // setClearCache(true) is called again.
        if (clearCache) {
            Glide.get(getContext()).clearMemory();
            clearCache = false;
        }
    }
}
