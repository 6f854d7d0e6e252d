package com.torbedor.iReader.nativeBookStore.model;

/**
 * The new-user block: a name and its books.
 */
public class NewUserBean extends BaseStoreItemBean {
    public String id;
    public String name;
    public java.util.List<NewUserSection> newUserSection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<NewUserSection> getNewUserSection() {
        return newUserSection;
    }

    public void setNewUserSection(java.util.List<NewUserSection> newUserSection) {
        this.newUserSection = newUserSection;
    }
}
