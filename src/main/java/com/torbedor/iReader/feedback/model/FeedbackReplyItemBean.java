package com.torbedor.iReader.feedback.model;

import java.util.List;

/**
 * One message of a feedback conversation: type 0 from the user, any other from customer service;
 * create_time "yyyy-MM-dd HH:mm:ss"; pic_list the addresses of its pictures.
 */
public class FeedbackReplyItemBean {
    public int type;
    public String content;
    public String create_time;
    public List<String> pic_list;
}
