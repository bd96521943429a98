/*
 * Returns a new MainContentFragment on every createMainScreen call.
 */
package myapp.news.screen;

import myapp.news.screen.main.content.MainContentFragment;

public class ScreenFactory {

    public BaseFragment createMainScreen() {
        return new MainContentFragment();
    }
}
