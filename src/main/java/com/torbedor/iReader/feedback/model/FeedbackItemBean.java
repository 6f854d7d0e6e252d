package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.List;

/**
 * One feedback the user sent: a row of the feedback list, and with reply_list the whole
 * conversation of its detail page. status 1 marks the list's footer row.
 */
public class FeedbackItemBean extends LoadMoreBean {
    public int fb_id;
    public String content;
    public String create_date;
    public int status;
    public List<FeedbackReplyItemBean> reply_list;
}
