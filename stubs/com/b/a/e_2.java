// Stand-in for Glide's entry point and request builder (obfuscated names): hands on to real Glide 3.7.0.
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.d.b.b_2;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class e_2 {

    private final RequestManager manager;
    private DrawableRequestBuilder<String> request;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    public e_2 a(String url) {
        request = manager.load(url);
        return this;
    }

    public e_2 a(float sizeMultiplier) {
        request = request.thumbnail(sizeMultiplier);
        return this;
    }

    public e_2 c() {
        request = request.crossFade();
        return this;
    }

    public e_2 a(b_2 strategy) {
        request = request.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    public e_2 a(int placeholderRes) {
        request = request.placeholder(placeholderRes);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
