package com.torbedor.read.kt.model;

/**
 * The sign-in activity: its id, the re-sign chances left and its rule.
 */
public class SignActivity implements java.io.Serializable {
    public int id;
    public int reSignNum;
    public SignRule signRule;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReSignNum() {
        return reSignNum;
    }

    public void setReSignNum(int reSignNum) {
        this.reSignNum = reSignNum;
    }

    public SignRule getSignRule() {
        return signRule;
    }

    public void setSignRule(SignRule signRule) {
        this.signRule = signRule;
    }
}
