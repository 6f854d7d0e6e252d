package com.torbedor.read.kt.model;

/**
 * A reward of a task: its kind and amount.
 */
public class Gift implements java.io.Serializable {
    public String amount;
    public String type;
    public String name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
