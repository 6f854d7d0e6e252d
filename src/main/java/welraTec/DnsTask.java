/*
 * Gets a DNS server address from DnsUtil synchronously inside start(). It reports the address as a
 * BookUrlInfo carrying the address and the milliseconds the call took, or reports a failure when
 * the address is empty.
 */
package welraTec;

import android.text.TextUtils;

import app.network2.DnsUtil;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import ixvaVel.BookUrlInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class DnsTask extends WelraTec<BookUrlInfo> {

    private final AtomicBoolean completed = new AtomicBoolean();

    public DnsTask(ResultListener<BookUrlInfo> l) {
        super(l, null);
    }


    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        String url = DnsUtil.getRandomDnsServer();
        long endTime = System.currentTimeMillis();
        completed.set(true);
        // The step listener is told first, so a queue starts its next task before this result is
        // delivered.
        if (stepListener != null) {
            stepListener.onStart();
        }
        if (TextUtils.isEmpty(url)) {
            if (resultListener != null) {
                resultListener.onFailure(new DiagnoseException("获取DNS解析服务器失败", endTime - startTime));
            }
        } else {
            BookUrlInfo bookUrlInfo = new BookUrlInfo();
            // For example, a call from 1000 to 1012 ms stores 12.
            bookUrlInfo.setUpdateTime(endTime - startTime);
            bookUrlInfo.setUrl(url);
            if (resultListener != null) {
                resultListener.onSuccess(bookUrlInfo);
            }
        }

    }

    @Override
    public void cancel() {
        // onEnd fires only before start() has reported, as start() moves the queue on itself.
        if (stepListener != null && !completed.get()) {
            stepListener.onEnd();
        }
    }
}
