// Stand-in: the support library's FragmentManager under its shrunk name.
package android.support.v4.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class o {

    final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment a(Bundle bundle, String key) {
        return manager.getFragment(bundle, key);
    }

    public void a(Bundle bundle, String key, j fragment) {
        manager.putFragment(bundle, key, fragment);
    }

    public Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }

    public v a() {
        return new v(manager.beginTransaction());
    }
}
