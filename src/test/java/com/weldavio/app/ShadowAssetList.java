package com.weldavio.app;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.TreeSet;

// Part of the host: Robolectric 4.18.1 lists every file below an asset folder by its path from that
// folder, where Android lists the folder's own entries, files and folders alike. This lists them as
// Android does. Registered in robolectric.properties.
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class ShadowAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        if (all == null)
            return null;
        TreeSet<String> names = new TreeSet<>();
        for (String name : all)
            names.add(name.split("/")[0]);
        return names.toArray(new String[0]);
    }
}
