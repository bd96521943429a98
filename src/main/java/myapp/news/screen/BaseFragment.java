/*
 * Base fragment that inflates its layout, then calls bindViews, setupListeners and loadContent in
 * that order, so loading sees bound views and listeners. The root view is kept for findView, which
 * works only after onCreateView has run.
 */
package myapp.news.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        setupListeners();
        loadContent();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void bindViews() {
    }

    protected void setupListeners() {
    }

    protected void loadContent() {
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
