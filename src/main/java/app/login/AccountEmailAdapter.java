/*
 * Suggests complete email addresses in an AutoCompleteTextView drop-down by joining the typed
 * local part with domains from a fixed list. The filter's performFiltering picks the domains that
 * match the text after "@", and publishResults stores them in items and saves the local part in
 * prefix. getItem and getView then read those two fields, so every row shows prefix + "@" +
 * domain, which is also the value the text view inserts. setupAutoComplete builds the domain list,
 * sizes the drop-down and attaches the adapter.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class AccountEmailAdapter extends BaseAdapter implements Filterable {
    public List<String> domains; // Email domains
    /**
     * Holds only domain suffixes, not full addresses; it is replaced wholesale by each
     * publishResults call.
     */
    public List<String> items = new ArrayList<String>();
    /**
     * Local part of the last filtered input, prepended to each domain in getItem; it is empty
     * until the first filter run.
     */
    public String prefix = "";
    public Filter filter;

    public AccountEmailAdapter(List<String> domains) {
        this.domains = domains;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return prefix + "@" + this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so only new rows are inflated
        // and looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.account_auto_complete_item_layout, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.auto_complete_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = (String) getItem(position);
        holder.text.setText(item);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused, so every query goes through the same EmailFilter.
        if (filter == null) {
            filter = new EmailFilter();
        }
        return filter;
    }

    public class EmailFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            String input = constraint.toString();

            // With no "@" yet, or with "@" as the last character, every domain is offered, so
            // "kim" and "kim@" both list the whole list.
            if (!input.contains("@") || input.indexOf("@") == input.length() - 1) {
                List<String> tempItem = new ArrayList<String>(domains);
                filterResults.values = tempItem;
                filterResults.count = tempItem.size();
            } else {
                int i = input.indexOf("@");
                if (i < 0 || i >= input.length() - 1) {
                    filterResults.values = new ArrayList<String>();
                    filterResults.count = 0;
                } else {
                    // Only the text after the first "@" is matched, by prefix: "kim@ex" keeps
                    // domains starting with "ex".
                    String domainStr = input.substring(i + 1);
                    List<String> tempItem = new ArrayList<String>();
                    for (String it : domains) {
                        if (it.startsWith(domainStr)) {
                            tempItem.add(it);
                        }
                    }
                    filterResults.values = tempItem;
                    filterResults.count = tempItem.size();
                }
            }
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Android runs publishResults on the UI thread, so items and prefix change there,
            // where getView reads them.
            items = (List<String>) results.values;
            if (constraint != null) {
                String str = constraint.toString();
                if (str.contains("@")) {
                    // For "kim@ex", split gives ["kim", "ex"], so prefix becomes "kim"; "@ex"
                    // gives an empty first part, so prefix becomes "".
                    String split[] = str.split("@");
                    if (split != null && split.length > 0) {
                        prefix = split[0];
                    } else {
                        prefix = "";
                    }
                } else {
                    prefix = str;
                }
            }
            // A non-empty result refreshes the rows; an empty one tells listeners that the data is
            // no longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    public static class ViewHolder {
        public TextView text;
    }

    /**
     * 이메일 도메인 자동 완성 어댑터를 설정합니다.
     *
     * @return 설정된 어댑터, 입력창이 null이면 null
     */
    public static AccountEmailAdapter setupAutoComplete(AutoCompleteTextView autoCompleteTextView) {
        if (autoCompleteTextView == null) {
            return null;
        }
        List<String> domains = new ArrayList<>();
        domains.add("naver.com");
        domains.add("hanmail.net");
        domains.add("nate.com");
        domains.add("gmail.com");
        domains.add("daum.net");
        domains.add("hotmail.com");
        domains.add("lycos.co.kr");
        domains.add("korea.com");
        domains.add("empal.com");
        domains.add("dreamwiz.com");
        // Offsets the drop-down by 3dp and makes it the display width minus 18dp on each side.
        autoCompleteTextView.setDropDownHorizontalOffset(Util.dipToPixel(APP.getAppContext(), 3));
        autoCompleteTextView.setDropDownWidth(DeviceInfor.DisplayWidth() - 2 * Util.dipToPixel(APP.getAppContext(), 18));
        AccountEmailAdapter accountEmailAdapter = new AccountEmailAdapter(domains);
        autoCompleteTextView.setAdapter(accountEmailAdapter);
        return accountEmailAdapter;
    }
}
