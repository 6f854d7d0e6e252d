/*
 * Deletes the cache directory and the private temp directory on its own thread, created in the
 * constructor and started by start(). cancel() sets the cancelled flag on the shared FileUtils
 * that is doing the deleting. The handler, when non-null, enables both a progress dialog and the
 * completion message 900.
 */
package app.maintenance;

import android.os.Handler;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import app.filebrowser.FileUtils;

public class CacheCleanTask implements Runnable {

    public String cacheDir;
    public Handler handler;
    public FileUtils fileUtils;
    public Thread worker;

    public CacheCleanTask(Handler handler, String cacheDir) {
        this.handler = handler;
        this.cacheDir=cacheDir;
        fileUtils = new FileUtils();
        worker=new Thread(this);
    }

    public synchronized void cancel() {
        if (fileUtils != null) {
            fileUtils.setCancelled(true);
        }
    }

    @Override
    public void run() {

        if (handler != null)
            APP.showDialog(3, APP.getString((R.string.tip_hint_cache_clean)));

        BEvent.event( "mu0506");

        // Clearing the flag here means a cancel() made before run begins is lost.
        fileUtils.setCancelled( false );
        fileUtils.deletePath( cacheDir, false );
        fileUtils.deletePath( PATH.privateTmpDir(), false);

        if (handler != null)
            handler.sendEmptyMessage(900);


    }

    /**
     * A Thread can run only once, so a second call throws IllegalThreadStateException.
     */
    public void start(){
        worker.start();
    }

}
