package com.dorvavo;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Robolectric's WallpaperManager keeps a wallpaper set as a bitmap but never draws one (Android's
 * own default wallpaper is missing): this shadow keeps a resource wallpaper as its bitmap too and
 * hands it back as the system wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper extends ShadowWallpaperManager {

    @Implementation
    protected int setResource(int resid, int which) {
        setBitmap(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resid), null, true, which);
        return super.setResource(resid, which);
    }

    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }
}
