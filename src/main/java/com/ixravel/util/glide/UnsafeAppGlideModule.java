package com.ixravel.util.glide;

import com.bumptech.glide.h_2;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import n7.a_2;

public class UnsafeAppGlideModule extends a_2 {
    @Override
    public final void a(h_2 registry) {
        // Gives the registry an OkHttpUrlLoader factory for InputStream loads.
        registry.j(InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
