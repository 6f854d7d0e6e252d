/*
 * Activity base that turns download messages into DownloadManager updates and calls to handleTask,
 * which each subclass implements.
 */
package app.cartoon.download;

import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;

import app.download2.DownloadEvent;
import app.download2.DownloadManager;

public abstract class CartoonMessageActivity extends ActivityBase {

    @Override
    public void onHandleMessage(Message msg) {
        // Code 204 sets a count keyed by the string in obj to arg1; 910003 deletes and 910004
        // updates the event's stored setting before handleTask runs, so the subclass sees synced
        // settings; 910005 to 910007 go straight to handleTask; other codes are ignored.
        switch (msg.what) {
            case 204:
                DownloadManager.getInstance().setCount((String) msg.obj, msg.arg1);
                break;
            case 910003:
                DownloadEvent delInfo = (DownloadEvent) msg.obj;
                DownloadManager.getInstance().deleteSetting(delInfo);// 同步删除配置
                handleTask(delInfo);
                break;
            case 910005:
            case 910006:
            case 910007:
                handleTask((DownloadEvent) msg.obj);
                break;
            case 910004:
                DownloadEvent event = (DownloadEvent) msg.obj;
                DownloadManager.getInstance().updateSetting(event);
                handleTask(event);
                break;
        }
    }

    public abstract void handleTask(DownloadEvent event);
}
