/*
 * Main screen host that puts the content fragment from the app's screen factory into the
 * container, or reuses the one found by tag after a restore. A cache clear recreates the activity
 * and carries a flag through the saved state to the restored content fragment. Back exits only
 * when pressed twice within two seconds.
 */
package myapp.news.screen.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import myapp.news.manager.ResourceManager;
import myapp.news.screen.BaseActivity;
import myapp.news.screen.BaseFragment;
import myapp.news.screen.listener.RefreshListener;
import myapp.news.screen.main.content.MainContentFragment;

import tinnhanh.vnexpress.mobile.R;

public class NewsMainActivity extends BaseActivity implements RefreshListener {

    private long lastBackPressTime;

    protected BaseFragment contentFragment;

    /**
     * Set just before recreate(); onSaveInstanceState writes it so that the recreated activity can
     * pass it on to MainContentFragment.
     */
    private boolean clearCacheRequested;

    @Override
    public void onCacheCleared() {
        clearCacheRequested = true;
        recreate();
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);

        if (savedInstanceState != null) {
            contentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("NewsMainFragment");

            // Only a MainContentFragment takes the flag, and a missing key reads as false.
            if (contentFragment instanceof MainContentFragment) {
                ((MainContentFragment) contentFragment).setClearCache(savedInstanceState.getBoolean("state_clear_cache", false));
            }
        }

        if (contentFragment == null) {
            contentFragment = createFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, contentFragment, "NewsMainFragment");
            transaction.commit();
        }
    }

    public BaseFragment createFragment() {
        return getAppConfig().getScreenFactory().createMainScreen();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_activity_main;
    }

    @Override
    public void onBackPressed() {
        // A second press less than 2000 ms after the last recorded one exits. Otherwise the time
        // is recorded and the hint is shown: presses at 0 and 1500 ms exit, while presses at 0 and
        // 2500 ms show the hint twice.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();

            return;
        }

        this.lastBackPressTime = System.currentTimeMillis();

        showMessage(getString(R.string.back_again_to_exit));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the shared ResourceManager instance whenever this activity is destroyed,
        // including by the recreate after a cache clear.
        ResourceManager.getInstance().release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("state_clear_cache", clearCacheRequested);
    }

    @Override
    public void onRefreshRequested() {
        handleRequest(32);
    }
}
