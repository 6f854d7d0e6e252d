package com.torbedor.read.kt.statistic.model;

import app.clock.ActivityStack;

/**
 * A click inside a popup window ("click_window"); the caller names the window and the clicked
 * content. Like the popup show event it takes the page under the popup as its source page.
 */
public class ClickWindowEventModel extends EventModel {
    private String window_name = "";
    private String window_type = "";
    private String window_config_id = "";
    private String content = "";

    public ClickWindowEventModel() {
        super("click_window");
        setPage_type("popup_window");
        setPage("弹窗");
        setEvent_time(String.valueOf(ActivityStack.INSTANCE.getJniTimestamp()));
    }

    @Override
    public boolean isPopWindowEvent() {
        return true;
    }

    public String getWindow_name() {
        return window_name;
    }

    public void setWindow_name(String window_name) {
        this.window_name = window_name;
    }

    public String getWindow_type() {
        return window_type;
    }

    public void setWindow_type(String window_type) {
        this.window_type = window_type;
    }

    public String getWindow_config_id() {
        return window_config_id;
    }

    public void setWindow_config_id(String window_config_id) {
        this.window_config_id = window_config_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
