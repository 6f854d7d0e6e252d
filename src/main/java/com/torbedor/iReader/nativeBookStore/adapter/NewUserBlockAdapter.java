/*
 * Shows new-user sections as cards, one per NewUserSection, each with a background picture, an
 * optional hot-icon row, label, recommendation, book name, score and a row of comma-separated
 * tags. setSections copies the given list into the adapter's own list and records the block
 * position later sent with statistics, while setStatistics supplies the page names. Tapping a card
 * opens the trial-read route for its book, and for the first card only it tracks a
 * FreqNewUserClickEventModel event.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.NewUserSection;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FreqNewUserClickEventModel;

import app.util2.ImageUtil;

import app.datastore.NativeRouter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.clock.ImageLoaders;

import app.stats.EventTracker;

import app.util3.StringUtils;

import search.result.SearchUtils;

/**
 * 头部item 新用户分坑位数据
 */
public class NewUserBlockAdapter extends RecyclerView.Adapter<NewUserBlockAdapter.ViewHolder> {

    /**
     * Passed to the image loader for the background picture.
     */
    public Activity activity;
    public List<NewUserSection> sections;

    //埋点
    public String firstPage;
    public String secondPage;
    /**
     * Block position given to setSections and sent with the click event; the position parameter of
     * onBindViewHolder hides it, so the click handler reaches it through NewUserBlockAdapter.this.
     */
    public int position;

    public NewUserBlockAdapter(Activity activity) {
        this.activity = activity;
        sections = new ArrayList<>();
    }

    /**
     * Copies the entries, so later additions to or removals from the caller's list do not show
     * until the next call; any exception from notifyDataSetChanged is caught and dropped.
     */
    public void setSections(List<NewUserSection> sections, int position) {
        this.sections.clear();
        this.sections.addAll(sections);
        try {
            notifyDataSetChanged();
        }catch (Exception e){

        }
        this.position = position;
    }

    public void setStatistics(String firstPage,String secondPage){
        this.firstPage = firstPage;
        this.secondPage = secondPage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_user_block_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewUserSection section = sections.get(position);
        // The background is loaded only when a picture URL is given, with the default book cover
        // as the placeholder.
        if (!TextUtils.isEmpty(section.picUrl)) {
            ImageLoaders.INSTANCE.loadImageWithPlaceholderRes(holder.bgImage, section.picUrl, activity,
                    R.drawable.store_item_book_default_cover);
        }
        // The top row holding the hot icon is shown only when an icon URL exists.
        if (!TextUtils.isEmpty(section.iconUrl)) {
            ImageUtil.loadImageDefault(holder.hotIcon, section.iconUrl);
            holder.getTopLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getTopLayout().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(section.bookName)) {
            holder.bottomText.setText(StringUtils.stripBookTitleMarks(section.bookName));
        }
        if (!TextUtils.isEmpty(section.recommendation)) {
            holder.midText.setText(section.recommendation);
        }
        if (!TextUtils.isEmpty(section.bookLabel)) {
            holder.topText.setText(section.bookLabel);
        }
        // Examples of the "#.0" pattern: 8 shows as "8.0", 4.5 as "4.5", and 0.5 as ".5", since
        // the integer part is optional.
        DecimalFormat format = new DecimalFormat("#.0");
        holder.scoreText.setText(format.format(section.score));
        // Cleared on every bind because the holder may be reused and the tags are added as new
        // views.
        holder.getBottomLayout().removeAllViews();
        if (!TextUtils.isEmpty(section.tag)) {
            // Empty pieces, as in "a,,b", are skipped.
            String[] tags = section.tag.split(",");
            LinearLayout.LayoutParams lp;
            for (int i = 0; i < tags.length; i++) {
                if (!TextUtils.isEmpty(tags[i])) {
                    TextView text = new TextView(APP.getAppContext());
                    text.setBackgroundResource(R.drawable.new_user_block_bottom_tag_bg);
                    text.setText(tags[i]);
                    text.setTextColor(APP.getResources().getColor(R.color.white));
                    text.setTextSize(Util.sp2px(APP.getAppContext(), 4.0F));
                    int padding = Util.dipToPixel(APP.getAppContext(), 10);
                    text.setPadding(padding, 0, padding, 0);
                    text.setGravity(Gravity.CENTER_VERTICAL);
                    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // Measures the row with no size limit to get the width of the tags added so
                    // far.
                    holder.getBottomLayout().measure(width, height);
                    // 标签总宽度不超过屏幕一半
                    if (holder.getBottomLayout().getMeasuredWidth() < APP.getCurrActivity().getWindowManager().getDefaultDisplay().getWidth() / 2) {
                        View v = new View(APP.getAppContext());
                        // Each tag is preceded by a 4dp spacer. Both the spacer and the tag are
                        // 17dp high, and the tag width wraps its content.
                        lp = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 4), Util.dipToPixel(APP.getAppContext(), 17));
                        holder.getBottomLayout().addView(v, lp);
                        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dipToPixel(APP.getAppContext(), 17));
                        holder.getBottomLayout().addView(text, lp);
                    }
                }
            }
        }

        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeRouter.isNavigating.set(false);
                NativeRouter.openUrl("native://trialread?id=" + section.bookId, "Discover");

                //点击埋点
                if (position == 0){
                    EventTracker.trackEvent(new FreqNewUserClickEventModel(
                            firstPage,
                            section.bookName,
                            section.bookId,
                            secondPage,
                            NewUserBlockAdapter.this.position
                    ));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public LinearLayout topLayout;
        public ImageView bgImage;
        public ImageView hotIcon;
        public TextView bottomText;
        public TextView midText;
        public TextView topText;
        public LinearLayout bottomLayout;
        public TextView scoreText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.layout_new_user_top);

            bgImage = itemView.findViewById(R.id.iv_book_bg);
            hotIcon = itemView.findViewById(R.id.iv_hot);
            bottomText = itemView.findViewById(R.id.tv_bottom_text);
            midText = itemView.findViewById(R.id.tv_mid_text);
            topText = itemView.findViewById(R.id.tv_top_text);
            scoreText = itemView.findViewById(R.id.tv_score);
            itemLayout = itemView.findViewById(R.id.layout_item);
            bottomLayout = itemView.findViewById(R.id.layout_bottom);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each card is 8/9 of the screen width, with the division done first in integers: 1080
            // / 9 = 120, times 8 gives 960 pixels, while 1000 gives 111 * 8 = 888.
            int width = SearchUtils.getScreenWidth(APP.getAppContext()) / 9 * 8;
            lp.width = width;
            itemLayout.setLayoutParams(lp);
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public LinearLayout getBottomLayout() {
            return bottomLayout;
        }

        public LinearLayout getTopLayout() {
            return topLayout;
        }
    }
}
