package com.torbedor.read.kt.model;

/**
 * A user who came through the user's invitation.
 */
public class InviteUserBean extends com.torbedor.iReader.nativeBookStore.model.LoadMoreBean {
    public String user_name;
    public String nick;
    public String avatar;
    public String create_time;
    public int amount;
    public int status;

    public InviteUserBean(String user_name, String nick, String avatar, int amount, String create_time, int status) {
        this.user_name = user_name;
        this.nick = nick;
        this.avatar = avatar;
        this.amount = amount;
        this.create_time = create_time;
        this.status = status;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
