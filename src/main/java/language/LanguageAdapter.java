package language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.read.R;

import java.util.List;

/**
 * The language list of the settings: each row shows a language's name, and the chosen row its tick.
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private final List<LanguageItem> items;
    private int selectedPosition;

    public LanguageAdapter(Context context, List<LanguageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.setting_language_item, parent, false);
        TextView name = view.findViewById(R.id.setting_language_item_name);
        name.setText(items.get(position).getName());
        view.findViewById(R.id.setting_language_item_tag).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
