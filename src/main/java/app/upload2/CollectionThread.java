/*
 * Starts itself from the constructor; on that thread it has the uploader collect its pending
 * files, unless the uploader is null.
 */
package app.upload2;

public class CollectionThread extends Thread {
	public LogFileUploader uploader;

	public CollectionThread(LogFileUploader uploader) {
		super("Collection");
		this.uploader = uploader;
		start();
	}

	@Override
	public void run() {
		if(uploader!=null){
			uploader.collectPendingFiles();
		}
	}

}
