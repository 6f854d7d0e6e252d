package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;

import java.util.List;

/**
 * One page of the user's feedback list.
 */
public class FeedbackRecordsBean {
    public PageInfoBean page;
    public List<FeedbackItemBean> data;
}
