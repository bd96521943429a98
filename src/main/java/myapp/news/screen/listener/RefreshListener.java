/*
 * Two callbacks: one asks for a content refresh, one follows a cleared cache.
 */
package myapp.news.screen.listener;

public interface RefreshListener {

    void onRefreshRequested();

    void onCacheCleared();
}
