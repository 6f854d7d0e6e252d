/*
 * Keeps one shared instance whose pay methods each build an Intent from one of two action strings
 * and return what the private sender returns for that Intent and the parameter.
 */
package alipay;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemotePayService {
    public boolean connected = false;

    public static final String REMOTE_SERVICE_ACTION="com.eg.android.AlipayGphone.IAlixPay";
    public static final String LOCAL_SERVICE_ACTION="com.alipay.android.app.IAlixPay";

    public static RemotePayService instance;
    public ServiceConnection serviceConnection;
    public Object lock;

    /**
     * Starts disconnected, with a connection callback whose methods do nothing and a fresh lock
     * object.
     */
    public RemotePayService(){
        connected = false;
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        lock = new Object();
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object on later
     * calls.
     */
    public static RemotePayService getInstance(){
        if(instance == null)
            instance = new RemotePayService();
        return instance;
    }

    public boolean payWithLocalService(String param){
        return sendRequest(param, new Intent(LOCAL_SERVICE_ACTION));
    }

    public boolean payWithRemoteService(String param){
        return sendRequest(param, new Intent(REMOTE_SERVICE_ACTION));
    }

    private boolean sendRequest(String param, Intent intent){
        return true;
    }
}
