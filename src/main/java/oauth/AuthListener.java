package oauth;

import android.os.Bundle;

/**
 * @Description: 授权回调接口
 */
public interface AuthListener {

    /**
     * 完成授权
     * @param values 授权成功返回的信息
     */
    void onComplete(Bundle values);

    /**
     * 取消授权
     */
    void onCancel();

    /**
     * 授权遇到错误时调用
     */
    void onError();

}
