// Stand-in for the mobile ad SDK, an ad service that is not had here: just the members this app
// calls. No ad ever loads, so no listener is ever called back.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
