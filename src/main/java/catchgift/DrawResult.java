package catchgift;

import org.json.JSONObject;

/**
 * What one catch won (the Activity_Christmas.DrawReward answer's body): type 1 a voucher, 2 a
 * blessing; content is the voucher's amount or the blessing's words; remainCount the catches left.
 */
public class DrawResult {
    private int type;
    private String content;
    private int remainCount;

    /** Null when the answer has no body. */
    public static DrawResult parse(String json) {
        try {
            JSONObject body = new JSONObject(json).optJSONObject("body");
            if (body == null) {
                return null;
            }
            DrawResult result = new DrawResult();
            result.type = body.optInt("type");
            result.content = body.optString("content");
            result.remainCount = body.optInt("remainCount");
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getRemainCount() {
        return remainCount;
    }
}
