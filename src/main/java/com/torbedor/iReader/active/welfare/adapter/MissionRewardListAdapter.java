/*
 * Drives the mission-reward list: a flat list of item beans is shown as four row kinds (level
 * header, section title, task, footer image), chosen from each bean's type field. setData replaces
 * the whole list and refreshes it. getItemType maps a bean to a row kind, onCreateItemViewHolder
 * builds that row's view in code or from a layout, and onBindItemViewHolder fills it from the same
 * bean. Task rows share one click listener that forwards to whatever listener was set last, and
 * each task row is tagged with its task bean so that listener can read it.
 */
package com.torbedor.iReader.active.welfare.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardLevelBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.AbstractRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

import java.util.List;

import app.crypto.HtmlCompat;

public class MissionRewardListAdapter extends AbstractRVLoadMoreAdapter<MissionRewardItemBean> {

    /**
     * Row kinds handed to the base adapter; they are separate from the bean type codes that
     * getItemType maps onto them.
     */
    public static final int TYPE_LEVEL = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Read at click time by proxyClickListener, so it may be set or replaced after rows are
     * already created; null means task clicks do nothing.
     */
    public View.OnClickListener itemClickListener;

    public MissionRewardListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Clears and refills the existing list instead of swapping the reference, then redraws every
     * row; an empty list leaves the adapter with no rows.
     */
    public void setData(List<MissionRewardItemBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemType(int position) {
        int type = items.get(position).type;
        // bean type 0 is the level header, 9 a task, 10 the list footer; all others are section titles
        switch (type) {
            case 0:
                return TYPE_LEVEL;
            case 9:
                return TYPE_TASK;
            case 10:
                return TYPE_FOOTER;
            default:
                return TYPE_TITLE;
        }
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = null;
        switch (viewType) {
            case TYPE_TITLE:
                TextView titleView = new TextView(context);
                itemView = titleView;
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(APP.getAppContext(), 50)));
                titleView.setTextColor(ContextCompat.getColor(context, R.color.color_ff333333));
                titleView.setTextSize(14f);
                titleView.setGravity(Gravity.CENTER_VERTICAL);
                titleView.setPadding(Util.dipToPixel(APP.getAppContext(), 15), 0, 0, 0);
                break;
            case TYPE_LEVEL:
                itemView = View.inflate(context, R.layout.mission_level_item_layout, null);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case TYPE_TASK:
                itemView = View.inflate(context, R.layout.mission_task_item_layout, null);
                RecyclerView.LayoutParams lps = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lps.leftMargin = lps.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                itemView.setLayoutParams(lps);

                // Attached once when the holder is created, not on each bind; the row's tag, set
                // during bind, tells the listener which task was clicked.
                itemView.setOnClickListener(proxyClickListener);
                break;
            case TYPE_FOOTER:
                ImageView listFooterView = new ImageView(context);
                itemView = listFooterView;
                RecyclerView.LayoutParams  params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dipToPixel(APP.getAppContext(), 24));
                listFooterView.setLayoutParams(params);
                params.leftMargin = params.rightMargin = Util.dipToPixel(APP.getAppContext(), 10);
                params.topMargin = Util.dipToPixel(APP.getAppContext(), 12);
                listFooterView.setImageResource(R.drawable.mission_reward_list_footer);
                break;
        }
        return BaseRVHolder.create(context, itemView);
    }

    @Override
    public MissionRewardItemBean createLoadMoreBean() {
        MissionRewardItemBean footer =  new MissionRewardItemBean();
        footer.setLoadStatus(2);
        return footer;
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        MissionRewardItemBean itemBean = items.get(position);
        int type = getItemType(position);
        switch (type) {
            case TYPE_TITLE:
                TextView titleView = (TextView) holder.itemView;
                // Each code from 1 to 8 picks a section name; any other code sets no text, so a
                // reused title view keeps the text it showed before.
                switch (itemBean.type) {
                    case 1:
                        titleView.setText(R.string.mission_task_daily_task);
                        break;
                    case 2:
                        titleView.setText(R.string.mission_task_week_task);
                        break;
                    case 3:
                        titleView.setText(R.string.mission_task_month_task);
                        break;
                    case 4:
                        titleView.setText(R.string.mission_task_activity_task);
                        break;
                    case 5:
                        titleView.setText(R.string.mission_task_new_user_task);
                        break;
                    case 6:
                        titleView.setText(R.string.mission_task_growing_task);
                        break;
                    case 7:
                        titleView.setText(R.string.mission_task_reward_task);
                        break;
                    case 8:
                        titleView.setText(R.string.mission_task_activity_daily_task);
                        break;
                }
                break;
            case TYPE_LEVEL:
                MissionRewardLevelBean levelBean = itemBean.level;
                TextView curLevel = holder.itemView.findViewById(R.id.user_level);
                // The same format string is used here and for the next level below.
                curLevel.setText(String.format(APP.getString(R.string.mission_task_user_level), levelBean.level));

                TextView curLevelExp = holder.itemView.findViewById(R.id.user_exp);
                int exp = levelBean.exp;
                int expStart = levelBean.next_exp.getExpStart();
                curLevelExp.setText(String.format(APP.getString(R.string.mission_task_user_exp), exp, expStart));

                ProgressBar progressBar = holder.itemView.findViewById(R.id.user_level_progress);
                // Progress is a whole-number percentage of expStart, for example exp 30 and
                // expStart 120 give 30 * 100 / 120 = 25.
                progressBar.setMax(100);
                progressBar.setProgress(exp * 100 / expStart);

                TextView nextLevel = holder.itemView.findViewById(R.id.user_next_level);
                nextLevel.setText(String.format(APP.getString(R.string.mission_task_user_level), levelBean.next_exp.level));
                break;
            case TYPE_TASK:
                MissionRewardTaskBean taskBean = itemBean.taskBean;
                // Stored so the click listener can get the task from the clicked view.
                holder.itemView.setTag(taskBean);

                TextView taskNameView = holder.itemView.findViewById(R.id.task_name);
                TextView taskGiftView = holder.itemView.findViewById(R.id.task_reward);
                DotLabelTextView taskStatusView = holder.itemView.findViewById(R.id.task_status);

                taskNameView.setText(taskBean.display_name);
                taskGiftView.setText(HtmlCompat.fromHtml(taskBean.getGiftListText()));
                // can_draw picks the status text and colour and, two lines down, also turns the
                // dot marker on or off.
                if (taskBean.status.can_draw) {
                    taskStatusView.setText(R.string.mission_task_finished);
                    taskStatusView.setTextColor(Color.parseColor("#a1a1a1"));
                } else {
                    taskStatusView.setText(R.string.mission_task_unfinished);
                    taskStatusView.setTextColor(Color.parseColor("#ff7404"));
                }
                taskStatusView.setEnableDot(taskBean.status.can_draw);
                break;
        }
    }

    /**
     * Set once on each task row; it reads itemClickListener on every click, so later calls to
     * setItemClickListener take effect on rows that already exist.
     */
    public View.OnClickListener proxyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    };

    public void setItemClickListener(View.OnClickListener l) {
        itemClickListener = l;
    }
}
