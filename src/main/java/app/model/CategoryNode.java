/*
 * Builds a category tree from JSON. fromJson reads one object into a node and calls itself on each
 * entry of the "children" array, adding every child that parses. A parse failure returns null at
 * the level where it happens, so a broken branch is dropped while its parent survives.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryNode extends BaseItem{

    public int id;
    // Image URL
    public String imageUrl;
    /**
     * Starts as an empty list, so a node without a "children" array still has a non-null, empty
     * list.
     */
    public List<CategoryNode> children;
    /**
     * Raw integer from "is_show", which is 0 when the key is absent; isShow returns the number
     * unchanged.
     */
    public int show;


    public CategoryNode() {
        this.children = new ArrayList<>();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int isShow() {
        return show;
    }

    public List<CategoryNode> getChildren() {
        return children;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setChildren(List<CategoryNode> children) {
        this.children = children;
    }




    /**
     * Missing keys do not fail: optInt gives 0 and optString gives an empty string. Passing a null
     * object throws inside the try block, which makes the method return null.
     */
    public static CategoryNode fromJson(JSONObject jsonObject) {
        try {
            CategoryNode categoryNode = new CategoryNode();
            categoryNode.setId(jsonObject.optInt("id"));
            categoryNode.setName(jsonObject.optString("name"));
            categoryNode.setUrl(jsonObject.optString("url"));
            categoryNode.setImageUrl(jsonObject.optString("img_url"));
            categoryNode.setShow(jsonObject.optInt("is_show"));
            JSONArray arrayChild = jsonObject.optJSONArray("children");
            if (arrayChild != null) {
                if (arrayChild.length() > 0) {
                    for (int i = 0; i < arrayChild.length(); i++) {
                        // getJSONObject throws if entry i is not an object, which aborts this node
                        // and returns null for it.
                        JSONObject object = arrayChild.getJSONObject(i);
                        // A null result means that child's own subtree failed. For example, if one
                        // grandchild is malformed, that child returns null and is skipped here,
                        // and its valid siblings are still added.
                        CategoryNode child = fromJson(object);
                        if (child != null) {
                            categoryNode.children.add(child);
                        }
                    }

                }
            }
            return categoryNode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
