// Stand-in for the mobile ad SDK, an ad service that is not had here: just the members this app
// calls. No ad ever loads, so no listener is ever called back.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
