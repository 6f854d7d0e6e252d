package com.torbedor.read.kt.model;

/**
 * The batch-purchase offer of a book.
 */
public class FeeBatchBean implements java.io.Serializable {
    public int has_batch_discount;

    public int getHas_batch_discount() {
        return has_batch_discount;
    }

    public void setHas_batch_discount(int has_batch_discount) {
        this.has_batch_discount = has_batch_discount;
    }
}
