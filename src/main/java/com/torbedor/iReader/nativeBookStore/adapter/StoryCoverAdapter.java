/*
 * Turns a flat list of story covers into row beans for a RecyclerView and opens the story detail
 * page when a cover is tapped. refreshCovers and appendCovers pass the incoming items through
 * groupIntoRows, which cuts each block of ten items into rows of 2, 3, 3 and 2 and gives each row
 * a view type. That type then picks the row view in createContentViewHolder, and
 * bindContentViewHolder uses it to cast and fill the view. Each tap sends the page info from
 * setPageInfo along to the router.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoryCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverHorGroupView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverMixGroupView;

import app.util2.ChatStoryRouter;

import java.util.ArrayList;
import java.util.List;

public class StoryCoverAdapter extends BaseRVLoadMoreAdapter<StoryCoverUIBean> {
    /**
     * The same activity handed to the base class, kept here to build the row views.
     */
    public Activity activity2;
    public String pageInfo;
    /**
     * Row sizes within each block of ten items; they add up to 10, the block length that
     * groupIntoRows recurses on.
     */
    public static final int[] groupSizes = {2, 3, 3, 2};

    public static String getPageInfo(StoryCoverAdapter instance) {
        return instance.pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public StoryCoverAdapter(Activity activity) {
        super(activity);
        this.activity2 = activity;
    }

    @Override
    public StoryCoverUIBean createFooterBean() {
        return new StoryCoverUIBean();
    }

    private List<StoryCoverUIBean> toUiBeans(List<StoryCoverItemBean> beans) {
        return groupIntoRows(beans, null);
    }

    @Override
    public int getItemCount() {
        // When no list has been set, the count is 0, so the adapter can be asked for its size
        // before any data arrives.
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    @Override
    public int getContentItemViewType(int pos) {
        return getItems().get(pos).getType();
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int type) {
        BaseRVHolder holder;
        // groupIntoRows only produces the types 0, 1 and 2. Type 0 rows get the horizontal view,
        // and types 1 and 2 share the mixed view.
        switch (type) {
            case 0:
                StoryCoverHorGroupView horGroupView = new StoryCoverHorGroupView(activity2);
                holder = BaseRVHolder.create(activity2, horGroupView);
                break;
            case 1:
            case 2:
                StoryCoverMixGroupView groupView = new StoryCoverMixGroupView(activity2);
                holder = BaseRVHolder.create(activity2, groupView);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int pos) {
        StoryCoverUIBean bean = getItems().get(pos);
        int type = getContentItemViewType(pos);
        switch (type) {
            case 1:
            case 2:
                // The cast depends on createContentViewHolder having built a mixed group view for
                // this same type.
                StoryCoverMixGroupView groupView = (StoryCoverMixGroupView) holder.itemView;
                groupView.setData(bean);
                groupView.setItemClickLis(new BaseStoryCoverView.ItemClickListener() {
                    @Override
                    public void onItemClick(int position, View anchorView) {
                        // position is an index into this row's own items, not an index into the
                        // adapter.
                        StoryCoverItemBean itemBean = bean.getDatas().get(position);
                        if (itemBean != null) {
                            itemBean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + itemBean.getId());
                        }
                        ChatStoryRouter.openStoryDetail(itemBean, anchorView, getPageInfo(StoryCoverAdapter.this));
                    }
                });
                break;
            case 0:
                StoryCoverHorGroupView horGroupView = (StoryCoverHorGroupView) holder.itemView;
                horGroupView.setData(bean);
                horGroupView.setItemClickLis(new BaseStoryCoverView.ItemClickListener() {
                    @Override
                    public void onItemClick(int position, View anchorView) {
                        StoryCoverItemBean itemBean = bean.getDatas().get(position);
                        if (itemBean != null) {
                            itemBean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + itemBean.getId());
                        }
                        ChatStoryRouter.openStoryDetail(itemBean, anchorView, getPageInfo(StoryCoverAdapter.this));
                    }
                });
                break;
        }
    }

    public void refreshCovers(List<StoryCoverItemBean> data) {
        // A null or empty list is ignored, so the covers already shown stay on screen.
        if (data != null && data.size() != 0) {
            List<StoryCoverUIBean> uiBeans = toUiBeans(data);
            replaceItems(uiBeans);
            notifyDataSetChanged();
        }
    }

    public void appendCovers(List<StoryCoverItemBean> data) {
        List<StoryCoverUIBean> uiBeans = toUiBeans(data);
        appendItems(uiBeans);
    }

    /**
     * 每10个为一组划分
     */
    private List<StoryCoverUIBean> groupIntoRows(List<StoryCoverItemBean> data, List<StoryCoverUIBean> uiBeans) {
        if (data == null) {
            return null;
        }
        if (uiBeans == null) {
            uiBeans = new ArrayList<>();
        }
        int index = 0;
        // index counts items within the current block of ten. Once the data runs out, the loop
        // stops early, so a short block ends in a partial row.
        for (int i = 0; i < groupSizes.length && index < data.size(); i++) {
            StoryCoverUIBean uiBean = new StoryCoverUIBean();
            uiBeans.add(uiBean);
            for (int j = 0; j < groupSizes[i] && index < data.size(); j++, index++) {
                uiBean.addData(data.get(index));
                // The type comes from the item's index in the block: 0–1 gives 0, 2–4 gives 1, 5–7
                // gives 2 and 8–9 gives 0. These ranges match the row bounds, so every item in a
                // row sets the same type.
                if (index < 2) {
                    uiBean.setType(0);
                } else if (index < 5) {
                    uiBean.setType(1);
                } else if (index < 8) {
                    uiBean.setType(2);
                } else {
                    uiBean.setType(0);
                }
            }
        }
        // Anything past ten items is grouped again onto the same list, with index starting from
        // zero. For example, 13 items give rows of 2, 3, 3 and 2, then a row of 2 (type 0) and a
        // row of 1 (type 1).
        if (data.size() > 10) {
            return groupIntoRows(data.subList(10, data.size()), uiBeans);
        }
        return uiBeans;
    }
}
