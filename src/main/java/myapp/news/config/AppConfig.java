/*
 * Holds one ScreenFactory, made with the config and returned to every caller.
 */
package myapp.news.config;

import myapp.news.screen.ScreenFactory;

public class AppConfig {

    private final ScreenFactory screenFactory = new ScreenFactory();

    public ScreenFactory getScreenFactory() {
        return screenFactory;
    }
}
