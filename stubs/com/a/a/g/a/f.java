// Stand-in: Glide's SimpleTarget under its shrunk name.
package com.a.a.g.a;

import com.a.a.g.b.b_2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class f<Z> extends SimpleTarget<Z> {

    public abstract void a(Z resource, b_2<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, new b_2<>(transition));
    }
}
