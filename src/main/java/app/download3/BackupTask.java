/*
 * Turns the multipart uploader's numeric upload events into backup results for a RestoreListener.
 * configure installs an upload listener that forwards event 5 as success and event 0 as failure,
 * both tagged BACKUP, and ignores every other event.
 */
package app.download3;

public class BackupTask extends MultipartUploader {

    public RestoreListener restoreListener ;

    @Override
    public void configure(String src,String des,String book_path,boolean activated){
        super.configure(src,des,book_path,activated);
        // Each configure call replaces the upload listener, while the stored restoreListener is
        // kept, so setListener may be called before or after configure.
        setListener(new UploadListener() {
            @Override
            public void onUploadEvent(int event,Object arg) {
                switch (event){
                    case 5:
                        // With no RestoreListener set, the event is dropped without error.
                        if(restoreListener != null){
                            restoreListener.onRestoreSucceeded(OperationType.BACKUP);
                        }
                        break;
                    case 0:
                        if(restoreListener != null){
                            restoreListener.onRestoreFailed(OperationType.BACKUP);
                        }
                        break;
                }
            }
        });
    }

    public void setListener(RestoreListener listener){
        restoreListener = listener ;
    }
}
