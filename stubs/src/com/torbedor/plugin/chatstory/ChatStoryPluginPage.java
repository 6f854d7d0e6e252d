package com.torbedor.plugin.chatstory;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Plug.Fragment.BasePluginFragmentActivity;

import app.util2.ImageUtil;

/**
 * Stand-in for the screen of the chat story plugin ("pluginweb_chatstory", outside code: the app ships it in its
 * assets, installs it, loads the class its plugin.meta names and hosts it in ProxyFragmentActivity). The "plugin"
 * extra picks the page: 1 a story, shown from the extras the app hands over (book_name, author_name, chapter_count,
 * uv, des, cover_normal); 2 writing a story, shown by its title. The plugin's chats are not reproduced.
 */
public class ChatStoryPluginPage extends BasePluginFragmentActivity {
    public TextView nameView;

    @Override
    public void onCreate(Intent intent) {
        LinearLayout page = new LinearLayout(that);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * that.getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        nameView = text(page, 22, true);
        if (intent.getIntExtra("plugin", 1) == 2) {
            nameView.setText("Write a chat story");
        } else {
            ImageView cover = new ImageView(that);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(cover, 0, new LinearLayout.LayoutParams(pad * 9, pad * 12));
            ImageUtil.loadImageDefault(cover, intent.getStringExtra("cover_normal"));
            nameView.setText(intent.getStringExtra("book_name"));
            text(page, 15, false).setText("by " + intent.getStringExtra("author_name"));
            text(page, 13, false).setText(intent.getIntExtra("chapter_count", 0) + " chapters, " + intent.getStringExtra("uv") + " readers");
            text(page, 15, false).setText(intent.getStringExtra("des"));
        }
        setContentView(page);
    }

    private TextView text(LinearLayout page, int sp, boolean bold) {
        TextView t = new TextView(that);
        t.setTextSize(sp);
        t.setTextColor(0xFF222222);
        t.setPadding(0, sp / 2, 0, 0);
        if (bold) {
            t.setTypeface(Typeface.DEFAULT_BOLD);
        }
        page.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }
}
