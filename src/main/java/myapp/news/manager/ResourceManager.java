/*
 * Lazily creates one shared ResourceManager with its own AppConfig; release drops both, so the
 * next getInstance builds a fresh pair.
 */
package myapp.news.manager;

import myapp.news.config.AppConfig;

public class ResourceManager {

    private static ResourceManager instance;

    private AppConfig appConfig = new AppConfig();

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void release() {
        // Anyone still holding the old instance then gets a null AppConfig from it.
        appConfig = null;
        instance = null;
    }
}
