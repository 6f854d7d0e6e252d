/*
 * Keeps one error counter record, holding an id, a count and the highest count seen. It pushes
 * that record to a single listener after every change. set, increment and setErrorId all notify
 * the listener, so setListener has to be called before any of them.
 */
package app.callback;

import com.torbedor.iReader.tools.LOG;

public class ErrorReporter {
    public ErrorReporter.ErrorInfo info;
    public Listener listener;

    public void setErrorId(int id){
        info.errorId=id;
        listener.onChanged(info);
    }

    public void increment(int id){
        info.count++;
        if (info.count>info.maxCount){
            info.maxCount=info.count;
        }
        listener.onChanged(info);
    }

    /**
     * maxCount is raised to count when needed: set(5, 7) stores 7 for both.
     */
    public void set(int max, int count){
        info.errorId = 0;
        info.maxCount = max;
        info.count = count;
        if (count>max){
            info.maxCount=count;
        }
        listener.onChanged(info);
    }


    public class ErrorInfo{
        public int errorId;
        public int count;
        public int maxCount;

        public void log(){
            String str = String.format("[%d,%d],errorid:%s",count, maxCount,errorId);
            LOG.E("LOG",str);
        }
    }

    public interface Listener{
        void onChanged(ErrorInfo info);
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    public ErrorInfo getInfo() {
        return info;
    }

    public ErrorReporter(){
        info = new ErrorInfo();
    }


}
