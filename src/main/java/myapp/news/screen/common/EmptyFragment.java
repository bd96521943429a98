/*
 * A plain Fragment with no layout or behaviour of its own.
 */
package myapp.news.screen.common;

import android.support.v4.app.Fragment;

public class EmptyFragment extends Fragment {
}
