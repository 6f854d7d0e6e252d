package com.torbedor.read.kt.model;

/**
 * The user's profile: names, avatar, sex, birthday and bound e-mail.
 */
public class UserProfileBody implements java.io.Serializable {
    public String name;
    public String nick;
    public String avatar;
    public String sex;
    public String birth;
    public String third_bind_email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getThird_bind_email() {
        return third_bind_email;
    }

    public void setThird_bind_email(String third_bind_email) {
        this.third_bind_email = third_bind_email;
    }
}
