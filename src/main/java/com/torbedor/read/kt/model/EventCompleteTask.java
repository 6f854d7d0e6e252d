package com.torbedor.read.kt.model;

/**
 * Posted when a retention task is done; carries the prize it gave.
 */
public class EventCompleteTask {
    public ReceivePrize receivePrize;

    public EventCompleteTask(ReceivePrize receivePrize) {
        this.receivePrize = receivePrize;
    }

    public ReceivePrize getReceivePrize() {
        return receivePrize;
    }

    public void setReceivePrize(ReceivePrize receivePrize) {
        this.receivePrize = receivePrize;
    }
}
