package com.torbedor.read.kt.model;

/**
 * An activity and its tasks.
 */
public class OnGoingActivity implements java.io.Serializable {
    public int id;
    public String name;
    public java.util.ArrayList<Task> taskList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.ArrayList<Task> getTaskList() {
        return taskList;
    }

    public void setTaskList(java.util.ArrayList<Task> taskList) {
        this.taskList = taskList;
    }
}
