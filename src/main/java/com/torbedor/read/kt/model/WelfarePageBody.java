package com.torbedor.read.kt.model;

import com.torbedor.read.kt.viewmodel.HomeWelfareViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare page of /store/welfare/page: the user, the activity strip and the subjects.
 */
public class WelfarePageBody implements java.io.Serializable {
    public String title;
    public String sub_title;
    public String subject_title;
    public UserInfo user_info;
    public List<WelfareItem> activity_list;
    public List<WelfareItem> subject_list;

    /**
     * The rows of the welfare list: the user (when signed in), the activity strip, then a title
     * row and the subjects in their server order. The page title goes to the view model.
     */
    public List<IWelfareListItem> convertWelfareModelList(HomeWelfareViewModel viewModel) {
        if (title != null) viewModel.setTitle(title);
        if (sub_title != null) viewModel.setSubtitle(sub_title);
        List<IWelfareListItem> list = new ArrayList<>();
        if (user_info != null) list.add(user_info);
        if (activity_list != null && !activity_list.isEmpty()) {
            list.add(new Welfare(new ArrayList<IWelfareActivityListItem>(activity_list)));
        }
        if (subject_list != null && !subject_list.isEmpty()) {
            list.add(new CommonTitleBarItemBean(subject_title));
            for (int i = 0; i < subject_list.size(); i++) {
                WelfareItem item = subject_list.get(i);
                if (item == null) continue;
                item.setDataIndex(i);
                list.add(item);
            }
        }
        return list;
    }
}
