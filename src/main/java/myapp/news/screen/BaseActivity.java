/*
 * Base activity whose onCreate runs a fixed sequence: apply the theme and the optional fullscreen
 * flag, create, set the layout, then call the initState and setupViewPager hooks that subclasses
 * override. It also gives subclasses the shared AppConfig, a share chooser and short toasts, and
 * forwards a refresh request to the fragments it holds.
 */
package myapp.news.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import myapp.news.config.AppConfig;
import myapp.news.manager.ResourceManager;

import tinnhanh.vnexpress.mobile.R;

public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and window flags are set before super.onCreate and setContentView so the window
        // and the inflated views pick them up.
        setTheme(getThemeId());
        if (isOverlayEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        initState(savedInstanceState);
        setupViewPager();
    }

    protected abstract int getLayoutId();

    protected void initState(Bundle savedInstanceState) {
    }

    protected void setupViewPager() {
    }

    protected boolean isOverlayEnabled() {
        return false;
    }

    protected int getThemeId() {
        return R.style.NewsAppTheme;
    }

    public AppConfig getAppConfig() {
        return ResourceManager.getInstance().getAppConfig();
    }

    public void shareLink(String subject, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(intent, subject));
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // 32: a refresh
    public void handleRequest(int request) {
        // Only request 32 does anything; any other value loops without effect, and fragments that
        // don't extend BaseFragment are skipped.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (request == 32 && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).loadContent();
            }
        }
    }
}
