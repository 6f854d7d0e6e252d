package app.util2;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.nativeBookStore.model.BookExt;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.read.kt.bookstore.model.HomeDataParseHelper;
import com.torbedor.read.kt.model.BookCover;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the store's JSON: the home page (/store/nav: body{tabs[{id, key, name, type[, week_list[{resources_id,
 * name, is_selected}]]}],
 * sections[...]}) and a channel (/store/channel: body{sections[...]}). A section is
 * {id, name, type, style, items[]}; aggregate, ranking and single-book vertical rows go through
 * HomeDataParseHelper, every other section becomes a title bar with a row of books
 * (StoreBookMulItemBean, style SECTION_STYLE_HORIZON unless it names its own).
 */
public class HomePageParser {
    public static final String DEFAULT_STYLE = "SECTION_STYLE_HORIZON";

    /** The home page; code -1 when the text is not JSON. firstOriJson is the first channel's JSON. */
    public static HomePageBean parseHomePage(String json) {
        HomePageBean bean = new HomePageBean();
        bean.code = -1;
        bean.channels = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            bean.code = root.optInt("code", -1);
            JSONObject body = root.optJSONObject("body");
            if (body == null) {
                return bean;
            }
            JSONArray tabs = body.optJSONArray("tabs");
            for (int i = 0; tabs != null && i < tabs.length(); i++) {
                JSONObject t = tabs.optJSONObject(i);
                if (t == null) {
                    continue;
                }
                StoreTabBean tab = new StoreTabBean();
                tab.id = t.optString("id");
                tab.key = t.optString("key", tab.id);
                tab.name = t.optString("name");
                tab.type = t.optString("type", "channel");
                tab.isShow = t.optBoolean("is_show", true);
                tab.isTop = t.optBoolean("is_top", false);
                tab.isLight = t.optBoolean("is_light", false);
                JSONArray weeks = t.optJSONArray("week_list");
                for (int k = 0; weeks != null && k < weeks.length(); k++) {
                    JSONObject w = weeks.getJSONObject(k);
                    StoreTabBean.WeekUpdateItem week = new StoreTabBean.WeekUpdateItem();
                    week.resourcesId = w.optString("resources_id");
                    week.name = w.optString("name");
                    week.isSelected = w.optBoolean("is_selected");
                    if (tab.mWeekList == null) {
                        tab.mWeekList = new ArrayList<>();
                    }
                    tab.mWeekList.add(week);
                }
                bean.channels.add(tab);
            }
            bean.firstOriJson = body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** A /store/channel answer; throws on an error code or text that is not JSON. */
    public static List<BaseStoreItemBean> parseChannel(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        if (root.optInt("code", -1) != 0) {
            throw new JSONException(root.optString("msg", "code " + root.optInt("code", -1)));
        }
        JSONObject body = root.optJSONObject("body");
        return body == null ? new ArrayList<>() : parseItems(body);
    }

    /** A whole answer or a channel object, as text. */
    public static List<BaseStoreItemBean> parseItems(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        return parseItems(jo.has("body") ? jo.optJSONObject("body") : jo);
    }

    /** The store items of a channel object's sections, in order. */
    public static List<BaseStoreItemBean> parseItems(JSONObject channel) {
        if (channel == null) {
            return new ArrayList<>();
        }
        JSONArray sections = channel.optJSONArray("sections");
        if (sections == null) {
            sections = channel.optJSONArray("data");
        }
        return parseCards(sections);
    }

    /** Store items from a list of sections. */
    public static List<BaseStoreItemBean> parseCards(JSONArray sections) {
        List<BaseStoreItemBean> beans = new ArrayList<>();
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONObject s = sections.optJSONObject(i);
            if (s == null) {
                continue;
            }
            String type = s.optString("type", "section");
            String style = s.optString("style", DEFAULT_STYLE);
            String id = s.optString("id");
            if ("aggregate".equals(type) || "ranking".equals(type)
                    || ("section".equals(type) && "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW".equals(style))) {
                HomeDataParseHelper.parseData(beans, s, type, style, id, i);
            } else {
                parseBookRow(beans, s, type, style, id, i);
            }
        }
        return beans;
    }

    private static void parseBookRow(List<BaseStoreItemBean> beans, JSONObject s, String type, String style, String id, int position) {
        JSONArray items = s.optJSONArray("items");
        if (items == null || items.length() == 0) {
            return;
        }
        StoreBookMulItemBean row = new StoreBookMulItemBean();
        row.mStyle = style;
        row.mRankID = id;
        row.mRankName = s.optString("name");
        row.mRankType = type;
        row.mRankStyle = style;
        row.mDataPosition = position;
        row.items = new ArrayList<>();
        row.mBookCovers = new ArrayList<>();
        StoreItemBarBean bar = new StoreItemBarBean();
        bar.mStyle = "STYLE_BAR";
        bar.mRankID = id;
        bar.mRankName = row.mRankName;
        bar.mRankType = type;
        bar.mRankStyle = style;
        bar.mDataPosition = position;
        bar.setMore(true);
        row.mBarBean = bar;
        for (int k = 0; k < items.length(); k++) {
            JSONObject b = items.optJSONObject(k);
            if (b == null) {
                continue;
            }
            BookEntity book = new BookEntity();
            book.mStyle = style;
            book.mRankID = id;
            book.mRankName = row.mRankName;
            book.mRankType = type;
            book.mRankStyle = style;
            book.mDataPosition = position;
            book.mBookID = b.optString("id", b.optString("book_id"));
            book.text = b.optString("name");
            book.value = book.mBookID;
            book.valueType = "book";
            book.image = b.optString("cover");
            book.chapterCount = b.optInt("chapter_count");
            book.ext = new BookExt();
            book.ext.fullName = b.optString("full_name", book.text);
            book.ext.author = b.optString("author");
            book.ext.description = b.optString("description");
            book.ext.popularCount = b.optString("popular_count");
            book.ext.bookType = b.optInt("type");
            book.ext.cornerType = b.optInt("corner_type");
            row.items.add(book);
            row.mBookCovers.add(new BookCover(book.mBookID, book.image));
        }
        beans.add(row);
    }
}
