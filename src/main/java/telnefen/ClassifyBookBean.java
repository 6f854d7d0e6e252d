/*
 * Holds one book entry read from a JSON object: fromJson copies name, id, type, download_url and
 * file_name into public fields, and toString prints them.
 */
package telnefen;

import org.json.JSONObject;

public class ClassifyBookBean {

    public String fileName;
    public String bookName;
    public String downloadUrl;
    public int bookId;
    public int bookType;
    /**
     * optString and optInt do not throw on a missing key; absent ints become 0 and absent strings
     * become empty.
     */
    public static  ClassifyBookBean fromJson(JSONObject item) {
        ClassifyBookBean bean = new ClassifyBookBean();
        bean.bookName = item.optString("name");
        bean.bookId = item.optInt("id");
        bean.bookType = item.optInt("type");

        bean.downloadUrl = item.optString("download_url");
        bean.fileName = item.optString("file_name");

        return bean;
    }

    @Override
    public String toString() {
        return "ClassfyBookBean{" +
                "bookId=" + bookId +
                ", bookType=" + bookType +
                ", fileName='" + fileName + '\'' +
                ", bookName='" + bookName + '\'' +
                ", mDownloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
