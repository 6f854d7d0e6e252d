/*
 * Single-method callback that receives an Android Message.
 */
package app.plugin.api;

import android.os.Message;

public interface MessageCallback {

    /**
     * 插件向主程传递消息
     */
    public void onMessage(Message msg);

}
