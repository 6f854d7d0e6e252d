/*
 * Notice model parsed from JSON, extending LoadMoreBean. parse copies each known key; a missing
 * string key becomes empty text and a missing int key becomes 0. parseList applies parse to each
 * array element. The TYPE_ constants hold the known type strings, and getDate derives and caches a
 * display date from startTime.
 */
package app.message2;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeBean extends LoadMoreBean {
    public static final String TYPE_COMMON = "common";//	类别：普通通知

    public static final String TYPE_REMIND = "remind";    //	类别：提醒
    public static final String TYPE_CHAT_STORY_FAVOUR = "comment_chatstory_favour";    //	类别：段评赞
    public static final String TYPE_CHAT_STORY_REPLY = "comment_chatstory_reply";//	类别：段评回复
    public static final String TYPE_BOOK_FAVOUR = "comment_book_favour";//	类别：书评点赞
    public static final String TYPE_BOOK_REPLY = "comment_book_reply";//	类别：书评回复
    public static final String TYPE_CHANNEL_FAVOUR = "comment_channel_favour";    //	类别：专辑书评点赞
    public static final String TYPE_CHANNEL_REPLY = "comment_channel_reply";    //	类别：专辑书评回复
    public static final String TYPE_USER_FEEDBACK = "user_feedback";    //	类别：用户反馈提交结果通知
    public static final String TYPE_USER_CHARGE = "user_charge";    //  类型：用户充值
    public static final String TYPE_OPERATE_NOTIFY = "operate_notify";// 运营通知的 type


    public String content;//	正文
    public String startTime;//	开始时间
    public String endTime;//	失效时间

    public String type;//	类别
    public String sendUserNick;//	通知发起的用户昵称
    public String receiveUser;//	接收通知的用户名

    public String sendUserAvatar;//	通知发起用户的头像
    public String title;//	标题
    public String subType;//	子类别

    public String url;//	跳转地址
    /**
     * Never set by parse; getDate fills it and caches it.
     */
    public String date;
    public int noticeId;//	通知ID
    public int validDay;

    public static NoticeBean parse(JSONObject jsonObjectNotice) {
        // A null object gives null rather than an empty bean.
        if (jsonObjectNotice == null) return null;
        NoticeBean bean = new NoticeBean();
        // optString returns an empty string for a missing key, so these string fields are non-null
        // after parse.
        bean.content = jsonObjectNotice.optString("content");
        bean.startTime = jsonObjectNotice.optString("startTime");
        bean.endTime = jsonObjectNotice.optString("endTime");

        bean.type = jsonObjectNotice.optString("type");
        bean.sendUserNick = jsonObjectNotice.optString("sendUserNick");
        bean.receiveUser = jsonObjectNotice.optString("receiveUser");

        bean.sendUserAvatar = jsonObjectNotice.optString("sendUserAvatar");
        bean.title = jsonObjectNotice.optString("title");

        bean.subType = jsonObjectNotice.optString("subType");
        bean.url = jsonObjectNotice.optString("url");
        // A missing noticeId or validDay becomes 0.
        bean.noticeId = jsonObjectNotice.optInt("noticeId");
        bean.validDay = jsonObjectNotice.optInt("validDay");
        return bean;
    }

    public static List<NoticeBean> parseList(JSONArray jsonArray) {
        try {
            List<NoticeBean> packageNoticeBeanList = new ArrayList<>();
            // Any failure, such as an element that is not an object or a null array, throws away
            // the partial list and returns null.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectNotice = jsonArray.getJSONObject(i);
                packageNoticeBeanList.add(parse(jsonObjectNotice));
            }
            return packageNoticeBeanList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getDate() {
        // Cuts startTime at its last colon and caches the result, so x:y:z becomes x:y. With no
        // colon, or a colon at index 0, date stays null and is worked out again on each call. Once
        // cached, later changes to startTime are ignored.
        if (date == null && startTime != null) {
            int p = startTime.lastIndexOf(":");
            if (p > 0) {
                date = startTime.substring(0, p);
            }
        }
        return date;
    }
}
