/*
 * Holds one push action read from a JSON object: fromJson copies its type, id and name keys, and
 * isValid accepts the action only when both type and id are non-empty.
 */
package app.push2;

import android.text.TextUtils;

import org.json.JSONObject;

public class PushAction {
    public String name;
    public String id;
    public String type;

    public String getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(this.id);
    }

    public String getId() {
        return this.id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * optString gives an empty string for absent keys, so a parsed action has no null fields, and
     * a missing id or type makes isValid return false.
     */
    public static PushAction fromJson(JSONObject jsBody) {
        PushAction pushParam = new PushAction();
        pushParam.setType(jsBody.optString("type"));
        pushParam.setId(jsBody.optString("id"));
        pushParam.setName(jsBody.optString("name"));
        return pushParam;
    }

}
