/*
 * Models one received push notification and builds it from up to three raw strings through parse.
 * The strings are a push type number, a message JSON carrying display fields (body, icon, title,
 * badge, image, category and push id), and an extra JSON carrying routing fields such as id, book
 * id and name, url, file name and a nested nativeUrl object. The extra JSON is applied after the
 * message JSON, so its id replaces the push id when present. Some getters turn null into an empty
 * string while the rest return the raw field.
 */
package app.push2;

import java.io.Serializable;

import app.util3.StringUtils;

import org.json.JSONObject;

public class PushMessage implements Serializable {
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;

    public int pushType;// 消息类型
    public String body;
    public String icon;
    public String title;
    public String badge;
    public String type;
    public String id;
    public String url;
    public String msgType;// 消息类别
    public String user;
    @Deprecated
    public String nativeUrl;
    public String image;
    public String bookName;
    public String bookId;
    public String fileName;
    public String subAction;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null becomes an empty string here, as in getUrl and getNativeUrl, while getBookName,
     * getTitle and the other plain getters pass null through.
     */
    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getType() {
        return type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBookName() {
        return bookName;
    }

    public String getTitle() {
        return title;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getUser() {
        return user;
    }

    public void setPushId(String id) {
        this.id = id;
    }

    public String getNativeUrl() {
        return nativeUrl == null ? "" : nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBody() {
        return body;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubAction(String subAction) {
        this.subAction = subAction;
    }

    public String getId() {
        return id;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getImage() {
        return image;
    }

    public String getSubAction() {
        return this.subAction;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBadge() {
        return badge;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * 解析内容，转换
     *
     * @param extra
     * @param message
     * @param pushtype
     */
    public static PushMessage parse(String extra, String message, String pushtype) {
        try {
            // parse returns null up front only when all three inputs are null text as
            // StringUtils.isNullText judges them; any single non-empty input yields an object.
            if (StringUtils.isNullText(extra) && StringUtils.isNullText(message) && StringUtils.isNullText(pushtype)) {
                return null;
            }
            PushMessage basePushInfo = new PushMessage();
            if (StringUtils.isNotNullText(pushtype)) {
                // A non-numeric pushtype throws NumberFormatException, which the catch below turns
                // into a null result, so the whole message is dropped rather than parsed without a
                // type.
                basePushInfo.setPushType(Integer.parseInt(pushtype));
            }
            if (StringUtils.isNotNullText(message)) {
                // Malformed JSON also throws here and ends in the catch, discarding fields already
                // set; for well-formed JSON each missing key becomes an empty string.
                JSONObject result = new JSONObject(message);
                basePushInfo.setBody(result.optString("body"));
                basePushInfo.setIcon(result.optString("icon"));
                basePushInfo.setTitle(result.optString("title"));
                basePushInfo.setBadge(result.optString("badge"));
                basePushInfo.setMsgType(result.optString("msgType"));
                basePushInfo.setPushId(result.optString("pushId"));
                basePushInfo.setImage(result.optString("image"));
            }

            if (StringUtils.isNotNullText(extra)) {
                JSONObject result = new JSONObject(extra);
                basePushInfo.setSubAction(result.optString("subAction"));
                // The fallback keeps the pushId read from the message JSON when extra has no id
                // key: message {"pushId":"7"} with extra {} leaves id as "7", while extra
                // {"id":"9"} makes it "9"; with no message JSON the fallback is null and id stays
                // null.
                basePushInfo.setId(result.optString("id", basePushInfo.getId()));
                basePushInfo.setBookId(result.optString("bookId"));
                basePushInfo.setType(result.optString("type"));
                basePushInfo.setUser(result.optString("user"));
                basePushInfo.setUrl(result.optString("url"));
                basePushInfo.setBookName(result.optString("bookName"));
                basePushInfo.setFileName(result.optString("fileName"));
                // optJSONObject yields null when nativeUrl is missing or is not a JSON object, so
                // a plain string value under that key is ignored.
                JSONObject obJson = result.optJSONObject("nativeUrl");
                if (obJson != null) {
                    // The nested object is kept as its serialized JSON text, not as parsed fields.
                    basePushInfo.setNativeUrl(obJson.toString());
                    // Its id fills bookId only when extra gave no non-empty bookId of its own; for
                    // example extra {"nativeUrl":{"id":"42"}} gives bookId "42", while extra
                    // {"bookId":"5","nativeUrl":{"id":"42"}} keeps "5".
                    if (StringUtils.isNullText(basePushInfo.getBookId())) {
                        basePushInfo.setBookId(obJson.optString("id"));
                    }
                }
            }
            return basePushInfo;
        } catch (Exception e) {
            // Any parse failure is printed and reported to the caller as null, the same result as
            // empty input.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getPushId, getPushMsgId and getId all read the same id field, which setId and setPushId both
     * write.
     */
    public String getPushId() {
        return id;
    }

    public String getPushMsgId() {
        return id;
    }

    public String getMsgTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
