package com.torbedor.iReader.active.welfare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.read.R;
import com.torbedor.read.databinding.MissionDetailGiftItemLayoutBinding;
import com.torbedor.read.databinding.MissionDetailGridItemLayoutBinding;
import com.torbedor.read.databinding.MissionDetailProgressItemLayoutBinding;
import com.torbedor.read.databinding.MissionDetailRewardGirdItemLayoutBinding;
import com.torbedor.read.databinding.MissionDetailTipItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of a task's detail page (see MissionDetailItemBean): a gift with its state (0 not
 * reached, 1 to claim, 2 claimed), the task's progress, the gifts of each stage of progress, the
 * task's description and its link. Claims and the link go to the OnGiftRewardListener.
 */
public class MissionDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnGiftRewardListener {
        void onTaskClick(View view);

        void onGiftReward(int childPosition, MissionDetailBean.GiftItem giftItem);

        void onGiftsReward(int groupPosition, int periodIndex, List<MissionDetailBean.GiftItem> items);
    }

    public List<MissionDetailItemBean> items;
    public MissionRewardTaskBean rewardTask;
    public OnGiftRewardListener listener;

    public MissionDetailListAdapter(List<MissionDetailItemBean> items, MissionRewardTaskBean rewardTask) {
        this.items = items;
        this.rewardTask = rewardTask;
    }

    public void setOnGiftRewardListener(OnGiftRewardListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MissionDetailItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void onGiftRewarded(int childPosition) {
        items.get(childPosition).giftItem.status = 2;
        notifyItemChanged(childPosition);
    }

    /** The gifts of the stage periodIndex of the grid row groupPosition are claimed. */
    public void onGiftsRewarded(int groupPosition, int periodIndex) {
        List<List<MissionDetailBean.GiftItem>> stages = new ArrayList<>(items.get(groupPosition).girdGiftMap.values());
        for (MissionDetailBean.GiftItem gift : stages.get(periodIndex)) {
            gift.status = 2;
        }
        notifyItemChanged(groupPosition);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 0:
                view = MissionDetailGiftItemLayoutBinding.inflate(inflater, parent, false).getRoot();
                break;
            case 1:
                view = MissionDetailProgressItemLayoutBinding.inflate(inflater, parent, false).getRoot();
                break;
            case 2:
                view = MissionDetailRewardGirdItemLayoutBinding.inflate(inflater, parent, false).getRoot();
                break;
            default:
                view = MissionDetailTipItemLayoutBinding.inflate(inflater, parent, false).getRoot();
                break;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MissionDetailItemBean item = items.get(position);
        switch (item.type) {
            case 0:
                MissionDetailGiftItemLayoutBinding gift = MissionDetailGiftItemLayoutBinding.bind(holder.itemView);
                gift.text.setText(item.giftItem.name);
                setState(gift.status, item.giftItem.status, v -> listener.onGiftReward(holder.getAdapterPosition(), item.giftItem));
                break;
            case 1:
                MissionDetailProgressItemLayoutBinding progress = MissionDetailProgressItemLayoutBinding.bind(holder.itemView);
                if (rewardTask.target_info != null) {
                    progress.progress.setMax(rewardTask.target_info.quota);
                    progress.progress.setProgress(rewardTask.target_info.current);
                }
                break;
            case 2:
                bindStages(MissionDetailRewardGirdItemLayoutBinding.bind(holder.itemView), holder, item);
                break;
            case 3:
                MissionDetailTipItemLayoutBinding.bind(holder.itemView).tipText.setText(rewardTask.description);
                holder.itemView.setOnClickListener(null);
                break;
            default:
                MissionDetailTipItemLayoutBinding.bind(holder.itemView).tipText.setText(rewardTask.op_info.url_desc);
                holder.itemView.setOnClickListener(v -> listener.onTaskClick(v));
                break;
        }
    }

    /** One cell per stage: its progress, up to three gift names, and claim or claimed. */
    private void bindStages(MissionDetailRewardGirdItemLayoutBinding grid, RecyclerView.ViewHolder holder, MissionDetailItemBean item) {
        grid.gridView.removeAllViews();
        int periodIndex = 0;
        for (Map.Entry<Integer, List<MissionDetailBean.GiftItem>> stage : item.girdGiftMap.entrySet()) {
            MissionDetailGridItemLayoutBinding cell = MissionDetailGridItemLayoutBinding.inflate(
                    LayoutInflater.from(holder.itemView.getContext()), grid.gridView, false);
            List<MissionDetailBean.GiftItem> gifts = stage.getValue();
            TextView[] names = {cell.giftOne, cell.giftTwo, cell.giftThree};
            int state = gifts.isEmpty() ? 0 : 2;
            for (int i = 0; i < gifts.size(); i++) {
                if (i < names.length) {
                    names[i].setText(gifts.get(i).name);
                }
                state = Math.min(state, gifts.get(i).status);
            }
            cell.value.setText(String.valueOf(stage.getKey()));
            cell.gotIcon.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            int period = periodIndex++;
            setState(cell.getText, state, v -> listener.onGiftsReward(holder.getAdapterPosition(), period, gifts));
            grid.gridView.addView(cell.getRoot());
        }
    }

    private static void setState(TextView view, int state, View.OnClickListener claim) {
        view.setText(state == 2 ? R.string.received : state == 1 ? R.string.receive : R.string.mission_task_unfinished);
        view.setOnClickListener(state == 1 ? claim : null);
    }
}
