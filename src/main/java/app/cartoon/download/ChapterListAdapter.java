/*
 * Lists cartoon chapters and colors each row by selection and download state. getView inflates or
 * reuses a row, tags it with its chapter and calls bindView with no task; bindView can also be
 * called with a DownloadTask so the row reflects that task's status. The chapter whose pageIndex
 * equals selectedIndex gets the highlight color, which wins over the downloaded color.
 */
package app.cartoon.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import debug.DebugConfig;
import app.download3.DownloadTask;
import cartoon.ChapterPage;

public class ChapterListAdapter extends BaseAdapter {

    public List<ChapterPage> chapters = new ArrayList<>();
    public Context context;

    public int selectedIndex;

    public ChapterListAdapter(Context context, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a chapter when setChapters changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterPage item = getItem(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cartoon_chapter_item, null);
        }
        convertView.setTag(R.id.tag_key, item);
        bindView(convertView, item, null);
        return convertView;
    }

    public void setSelectedIndex(int position) {
        // Only stores the index; nothing is redrawn until the adapter is notified or bindView runs
        // again.
        selectedIndex = position;
    }

    @Override
    public ChapterPage getItem(int position) {
        return chapters.get(position);
    }

    public void setChapters(List<ChapterPage> chapters) {
        // The list must not be null, since getCount calls size on it directly.
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public List<ChapterPage> getChapters() {
        return chapters;
    }

    /**
     * 按下载状态设置章节文字颜色和图标
     */
    public void bindView(View convertView, ChapterPage chapter, DownloadTask downloadTask) {
        // State is 4 whenever the chapter file exists locally, whatever the task; otherwise it is
        // the task's status, or with no task 2 if a local path is set and 0 if not. Example: no
        // task, no local file, a local path set gives 2, which shows the downloading icon below.
        int state;
        if (chapter.checkLocalFile()) {
            state = 4;
        } else {
            if (downloadTask == null) {
                if (chapter.hasLocalPath()) {
                    state = 2;
                } else {
                    state = 0;
                }
            } else {
                state = downloadTask.status;
            }
        }

        ViewGroup viewGroup = (ViewGroup) convertView;
        TextView chapter_item_text = (TextView) viewGroup
                .findViewById(R.id.cartoon_chapter_id_txt);
        ImageView chapter_item_image = (ImageView) viewGroup
                .findViewById(R.id.cartoon_chapter_id_image);

        if (chapter.pageIndex == selectedIndex) {
            chapter_item_text.setTextColor(context.getResources().getColor(
                    R.color.md_text_color));
        } else if (state == 4) {
            chapter_item_text.setTextColor(context.getResources().getColor(
                    R.color.color_cloud_note_mark));
        } else {
            chapter_item_text.setTextColor(context.getResources().getColor(
                    R.color.cartoon_bookmark_page));
        }

        // Only states 4 and 0 show no icon; every other value, including any task status, shows
        // the downloading icon.
        if (state == 4 || state == 0) {
            chapter_item_image.setImageResource(R.color.transparent);
        } else {
            // 在缓存中
            chapter_item_image.setImageResource(R.drawable.cartoon_chapter_downloading);
        }
        // The row label is taken from the chapter's url field.
        chapter_item_text.setText(chapter.url);
        // In debug mode the row gets a content description, with a /free suffix when exists is
        // true.
        if (DebugConfig.debugMode) {
            chapter_item_text.setContentDescription("chapter_item" + (chapter.exists ? "/free" : ""));
        }
    }
}
