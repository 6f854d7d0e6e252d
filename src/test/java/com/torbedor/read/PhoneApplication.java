package com.torbedor.read;

import android.content.Context;
import android.os.Environment;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app as the start (AppRun) and every test host it (robolectric.properties): a phone with its storage
 * mounted and free space and Android's XML parser (PhoneSaxParserFactory), set before the app's own start runs,
 * and the storage paths a new process would find (Robolectric keeps static fields from one test's application to
 * the next).
 */
public class PhoneApplication extends IreaderApplication {
    @Override
    protected void attachBaseContext(Context base) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 4_000_000, 3_000_000, 3_000_000);
        System.setProperty("javax.xml.parsers.SAXParserFactory", PhoneSaxParserFactory.class.getName());
        SDCARD.mountState = -1;
        SDCARD.cachedDir = null;
        PATH.storageDirCache = null;
        PATH.externalFilesDirCache = null;
        super.attachBaseContext(base);
    }
}
