// Stand-in for com.facebook.ads.BuildConfig of the Audience Network SDK (not in the build): a release
// build of the SDK.
package com.facebook.ads;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
