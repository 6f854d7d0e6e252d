/*
 * Stores each WpsController option in a field. On openFile, it packs them as Bundle extras onto a
 * VIEW intent aimed at one fixed external package and activity, started as a new task. The setters
 * only assign fields, so they can run in any order before openFile, and the values carry over to
 * later opens on the same instance. openFile returns false if the file is missing or starting the
 * activity throws, and true otherwise.
 */
package document.wps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.tools.Util;

import java.io.File;

public class WpsOpener implements WpsController {
    public final Context context;

    public WpsOpener(Context context) {
        this.context = context;
    }

    /**
     * Holds one of the WpsController MODE_ values; modeName turns it into the string sent as
     * OpenMode.
     */
    public int mOpenMode = 0; // wps的打开模式
    public boolean mSendSaveBroad = false;
    public boolean mSendCloseBroad = false;
    public String mThirdPackage = "";
    public boolean mClearBuffer = false;
    public boolean mClearTrace = false;
    public boolean mClearFile = false;
    public float mReadPercent = 0f;
    public boolean mAutoJump = false;
    public String mSavePath = "";
    /**
     * A scale factor, not a percent: setReadZoom stores the given percent divided by 100.
     */
    public float mReadZoom = 1;
    public int mReadOffsetX = 0;
    public int mReadOffsetY = 0;
    /**
     * Set by openFile before the existence check, so it holds the last requested path even when
     * opening fails.
     */
    public String mFilePath = "";

    @Override
    public void setSendSaveBroad(boolean sendSaveBroad) {
        mSendSaveBroad = sendSaveBroad;
    }

    @Override
    public void setSendCloseBroad(boolean sendCloseBroad) {
        mSendCloseBroad = sendCloseBroad;
    }

    @Override
    public void setThirdPackage(String thirdPackage) {
        mThirdPackage = thirdPackage;
    }

    @Override
    public void setClearBuffer(boolean clearBuffer) {
        mClearBuffer = clearBuffer;
    }

    @Override
    public void setClearTrace(boolean clearTrace) {
        mClearTrace = clearTrace;
    }

    @Override
    public void setClearFile(boolean clearFile) {
        mClearFile = clearFile;
    }

    @Override
    public boolean openFile(String filePath) {
        mFilePath = filePath;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        int mode = mOpenMode;
        bundle.putString("OpenMode", modeName(mode));
        bundle.putBoolean("SendSaveBroad", mSendSaveBroad);
        bundle.putBoolean("SendCloseBroad", mSendCloseBroad);
        bundle.putString("ThirdPackage", mThirdPackage);
        bundle.putBoolean("ClearBuffer", mClearBuffer);
        bundle.putBoolean("ClearTrace", mClearTrace);
        bundle.putBoolean("ClearFile", mClearFile);
        bundle.putBoolean("AutoJump", mAutoJump);
        bundle.putFloat("ViewProgress", mReadPercent);
        bundle.putFloat("ViewScale", mReadZoom);
        bundle.putInt("ViewScrollX", mReadOffsetX);
        bundle.putInt("ViewScrollY", mReadOffsetY);
        // SavePath is sent only when set, while every other extra is always sent, with its default
        // if never set.
        if (!TextUtils.isEmpty(mSavePath)) {
            bundle.putString("SavePath", mSavePath);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setClassName("cn.wps.moffice_eng",
                "cn.wps.moffice.documentmanager.PreStartActivity2");
        File f = new File(mFilePath);
        // A missing file returns false before any activity is started.
        if (!f.exists()) {
            return false;
        }
        try {
            // The read-grant flag lets the receiving app open the data URI on Android N and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 加读权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setData(Util.getFileUrl(context, f));
            intent.putExtras(bundle);
            safeStartActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void setOpenMode(int mode) {
        mOpenMode = mode;
    }

    @Override
    public void setReadPercent(float percent) {
        mReadPercent = percent;
    }

    @Override
    public void setAutoJump(boolean autoJump) {
        mAutoJump = autoJump;
    }

    @Override
    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }

    @Override
    public void setReadZoom(int zoom) {
        // Divides by 100f so that 150 becomes 1.5f; int division would drop the fraction.
        mReadZoom = zoom / 100f;
    }

    @Override
    public void setReadOffsetX(int offset) {
        mReadOffsetX = offset;
    }

    @Override
    public void setReadOffsetY(int offset) {
        mReadOffsetY = offset;
    }

    public static void safeStartActivity(Context context, Intent intent) {
        // The log call runs even for a null intent, which is then ignored rather than started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    private String modeName(int mode) {
        // Maps 3, 2 and 1 to their names; MODE_NORMAL and any unknown value give "Normal".
        switch (mode) {
            case MODE_SAVE_ONLY:
                return "SaveOnly";
            case MODE_READ_MODE:
                return "ReadMode";
            case MODE_READ_ONLY:
                return "ReadOnly";
        }
        return "Normal";
    }
}
