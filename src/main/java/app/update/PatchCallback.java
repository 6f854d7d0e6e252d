package app.update;

import java.util.ArrayList;

/**
 * isForce is always false from loads and equals isNew from chapter dispatch.
 */
public interface PatchCallback {

    /**
     * book相关信息的回调
     * @param code 结果码
     * @param bookId 书籍id
     * @param newestBook 最新的章节
     * @param books book列表
     * @param error 是否有错误
     * @param msg 错误的描述信息
     * @param isForce 是否需要强制更新
     */
	public void onResult(String code, int bookId, BookInfo2 newestBook, ArrayList<BookInfo2> books, boolean error, String msg, boolean isForce);

}
