package fr.selvitor.surroundead;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The GIF decoder is native code that cannot load on the JVM: GifImageView shows plain images. */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
  @Implementation
  protected static boolean setResource(ImageView view, boolean background, int resId) {
    return false;
  }
}
