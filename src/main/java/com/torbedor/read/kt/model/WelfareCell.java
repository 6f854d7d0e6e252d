package com.torbedor.read.kt.model;

/**
 * A block of the welfare page: its title, tag and tasks.
 */
public class WelfareCell implements java.io.Serializable {
    public int main_task_type;
    public String main_title;
    public String task_tag;
    public java.util.List<TaskItemBean> content;

    public int getMain_task_type() {
        return main_task_type;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getTask_tag() {
        return task_tag;
    }

    public void setTask_tag(String task_tag) {
        this.task_tag = task_tag;
    }

    public java.util.List<TaskItemBean> getContent() {
        return content;
    }

    public void setContent(java.util.List<TaskItemBean> content) {
        this.content = content;
    }
}
