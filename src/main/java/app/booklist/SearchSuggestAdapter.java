/*
 * Adapter for a suggestion list that shows search history words first, then typed suggestion
 * items, all in one flat position range. updateHistory replaces the history. updateBooks drops
 * suggestions whose value equals a current history word. getView picks an icon per row kind and
 * highlights the search keyword in the row text through Util.searchKeyWords2Html. Each update
 * calls notifyDataSetChanged so the list redraws.
 */
package app.booklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.TypedItem;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SearchSuggestAdapter extends BaseAdapter {

    public Context context;
    /**
     * Suggestions after history filtering; each setter in this class replaces null with an empty
     * array.
     */
    public TypedItem[] books = new TypedItem[0];
    /**
     * The search term used for highlighting, not the text of any row.
     */
    public String keyword = "";
    public String[] historyWords = new String[0];


    public SearchSuggestAdapter(Context context) {
        this.context = context;

    }

    // 搜索的结果是一个item 数组 + 搜索历史的string数组 显示
    @Override
    public int getCount() {

        // Example: 2 history words and 3 suggestions give 5 rows, and position 3 maps to books[3 -
        // 2] = books[1].
        int ret = books.length    // 搜索的item数量
                + historyWords.length;    // 搜索历史的数量
        return ret; // 返回结果的size + 历史的size
    }

    @Override
    public Object getItem(int position) {

        // Both branches subtract the history length; the null checks make the offset 0 if
        // historyWords were null.
        if ((null != historyWords) && (historyWords.length > 0)) {
            if (position < historyWords.length) {
                return historyWords[position];
            } else {
                return books[position - (historyWords == null ? 0 : historyWords.length)];
            }
        } else {
            return books[position - (historyWords == null ? 0 : historyWords.length)];
        }
    }

    @Override
    public long getItemId(int position) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled views are reused, and the icon, text and tag are all set again below, so
        // nothing from an earlier row carries over.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.book_list__search_suggest_item_view, parent, false);
        }

        TextView title = (TextView) convertView
                .findViewById(R.id.searching_view__content_item_view__title);
        // The book icon is the default; history rows and items of type 1 replace it.
        Drawable icon = context.getResources().getDrawable(
                R.drawable.book_list__search_suggest_item_view__book_icon);
        String keyWord = "";

        if (position < historyWords.length) {
            keyWord = historyWords[position];
            icon = context.getResources().getDrawable(
                    R.drawable.searching_view__content_item_view__history_icon);
        } else {
            int index = position - historyWords.length;
            keyWord = books[index].value;
            if (books[index].type == 1) {
                icon = context.getResources().getDrawable(
                        R.drawable.book_list__search_suggest_item_view__author_icon);
            }
        }
        // Highlights the field keyword, the search term, inside keyWord, which holds this row's
        // own text.
        title.setText(Util.searchKeyWords2Html(keyWord, keyword));
        title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // The row text is stored as the view's tag, so a click handler can read it back from the
        // view.
        convertView.setTag(keyWord);
        return convertView;
    }

    public void updateBooks(String keyword, TypedItem[] books) {

        this.keyword = keyword;
        // Filtering compares only against the history held now; a later updateHistory does not
        // filter again, so history should be updated first.
        if (historyWords != null && books != null) {
            // 做排除历史返回结果的工作
            int count = 0;
            // Sized for the case where nothing is dropped, then trimmed to count. Example: values
            // x, y, z with history [y] leave books [x, z].
            TypedItem[] validData = new TypedItem[books.length];
            for (int i = 0; i < books.length; ++i) {
                TypedItem dataItem = books[i];
                int index = 0;
                for (; index < historyWords.length; ++index) {
                    if (dataItem.value.equals(historyWords[index])) {
                        break;
                    }
                }

                if (index == historyWords.length) {
                    validData[count] = dataItem;
                    ++count;
                }
            }

            this.books = Arrays.copyOf(validData, count);

        } else {
            // Without history the suggestions are kept as given, and null becomes an empty array.
            this.books = (books == null ? new TypedItem[0] : books);
        }

        notifyDataSetChanged();
    }

    /**
     * 清空书籍和历史记录
     */
    public void clear() {

        // The keyword field is left unchanged.
        this.books = new TypedItem[0];
        this.historyWords = new String[0];
        notifyDataSetChanged();

    }

    /**
     * 更新历史查找记录
     */
    public void updateHistory(String keyword, String[] historyWords) {

        this.keyword = keyword;
        // Null becomes an empty array, so getCount and getView can read its length and index it.
        this.historyWords = (historyWords == null ? new String[0] : historyWords);

        notifyDataSetChanged();

    }

    /**
     * 高亮匹配关键字
     */
    private SpannableString highlightKeyword(String source, String keyword) {

        SpannableString spannableString = new SpannableString(source);
        try {
            // The keyword is compiled as a regular expression, and invalid syntax leaves the text
            // plain. Example: keyword ab over abcab colours ranges 0–2 and 3–5.
            Pattern pattern = Pattern.compile(keyword);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(232, 85, 77)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (PatternSyntaxException e) {
        }
        return spannableString;
    }
}
