package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.ArrayList;

/**
 * The category tree of /store/category: body.category{items[{id, name, items[{id, name, image, books[{name}]}]}]}.
 */
public class CategoryAreaBean {
    public String id;
    public java.util.List<CategoryBean> categoryBeanList;

    public String getId() {
        return id;
    }

    public java.util.List<CategoryBean> getCategoryBeanList() {
        return categoryBeanList;
    }

    public static CategoryAreaBean parse(JSONObject categoryObj) {
        CategoryAreaBean area = new CategoryAreaBean();
        JSONArray category = categoryObj == null ? null : categoryObj.optJSONArray("items");
        area.id = categoryObj == null ? null : categoryObj.optString("id");
        area.categoryBeanList = new ArrayList<>();
        for (int i = 0; category != null && i < category.length(); i++) {
            JSONObject c = category.optJSONObject(i);
            if (c == null) continue;
            CategoryBean bean = new CategoryBean();
            bean.categoryId = c.optInt("id");
            bean.name = c.optString("name");
            bean.imageUrl = c.optString("image");
            bean.categoryDetailBeanList = new ArrayList<>();
            JSONArray items = c.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject d = items.optJSONObject(j);
                if (d == null) continue;
                CategoryDetailBean detail = new CategoryDetailBean();
                detail.categoryId = d.optInt("id");
                detail.name = d.optString("name");
                detail.imageUrl = d.optString("image");
                JSONArray books = d.optJSONArray("books");
                if (books != null) {
                    detail.firstBookName = books.length() > 0 ? books.optJSONObject(0).optString("name") : null;
                    detail.secondBookName = books.length() > 1 ? books.optJSONObject(1).optString("name") : null;
                    detail.thirdBookName = books.length() > 2 ? books.optJSONObject(2).optString("name") : null;
                }
                bean.categoryDetailBeanList.add(detail);
            }
            area.categoryBeanList.add(bean);
        }
        return area;
    }
}
