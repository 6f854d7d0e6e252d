// Stand-in for com.facebook.ads.AdSettings of the Audience Network SDK (not in the build; the served
// versions lack this member). With no Audience Network here, nothing reads the options.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
