package myapp.news.screen.common;

import android.support.v4.a.j;

public class EmptyFragment extends j {
}
