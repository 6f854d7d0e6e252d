package com.torbedor.read.kt.model;

/**
 * An A/B experiment the user is in: the feature key, the group and the operation chosen.
 */
public class ABTestBodyItem implements java.io.Serializable {
    public String functionKey;
    public String expId;
    public String groupId;
    public String userGroupId;
    public Operation operation;

    public String getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(String functionKey) {
        this.functionKey = functionKey;
    }

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public static class Operation implements java.io.Serializable {
        public String id;
    }
}
