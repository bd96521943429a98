// Stand-in: a FragmentActivity that gives getSupportFragmentManager() its shrunk name f().
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class StandInActivity extends FragmentActivity {

    public o f() {
        return new o(getSupportFragmentManager());
    }
}
