/*
 * Describes one display entry parsed from JSON: a category plus integer show type and show default
 * on top of BaseItem's name and url. fromJson only uses the opt accessors, so absent keys become 0
 * or an empty string rather than errors.
 */
package app.model;

import org.json.JSONObject;

public class ShowEntry extends BaseItem {

    public String category;
    public int showType;

    public void setShowDefault(int showDefault) {
        this.showDefault = showDefault;
    }

    public int showDefault;


    public void setCategory(String category) {
        this.category = category;
    }

    public void setShowType(int type) {
        this.showType = type;
    }

    public int getShowType() {
        return showType;
    }

    public String getCategory() {
        return category;
    }

    public int getShowDefault() {
        return showDefault;
    }

    /**
     * The only failure path is a null argument; it is caught and the method returns null.
     */
    public static ShowEntry fromJson(JSONObject jsonObject) {
        try {
            ShowEntry showEntry = new ShowEntry();
            showEntry.setName(jsonObject.optString("name"));
            showEntry.setShowType(jsonObject.optInt("showType"));
            showEntry.setShowDefault(jsonObject.optInt("showDefault"));
            // The JSON key is "showCategory", not "category".
            showEntry.setCategory(jsonObject.optString("showCategory"));
            showEntry.setUrl(jsonObject.optString("url"));
            return showEntry;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
