// Stand-in: the support library's Fragment under its shrunk name.
package android.support.v4.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        e();
    }

    public void e() {
        super.onDestroyView();
    }

    public FragmentActivity q() {
        return getActivity();
    }

    public Bundle l() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public boolean w() {
        return isAdded();
    }

    public o t() {
        return new o(getChildFragmentManager());
    }

    public Context p() {
        return getContext();
    }

    public String a(int resId) {
        return getString(resId);
    }
}
