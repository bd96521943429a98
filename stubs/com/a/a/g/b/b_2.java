// Stand-in: Glide's Transition under its shrunk name.
package com.a.a.g.b;

import com.bumptech.glide.request.transition.Transition;

public class b_2<R> {

    final Transition<R> transition;

    public b_2(Transition<R> transition) {
        this.transition = transition;
    }
}
