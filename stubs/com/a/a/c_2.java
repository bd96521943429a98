// Stand-in: Glide's request chain under its shrunk names.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

public class c_2 {

    private final Context context;
    private RequestBuilder<Bitmap> request;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    public c_2 f() {
        request = Glide.with(context).asBitmap();
        return this;
    }

    public c_2 a(String url) {
        request = request.load(url);
        return this;
    }

    public <Y extends Target<Bitmap>> Y a(Y target) {
        return request.into(target);
    }
}
