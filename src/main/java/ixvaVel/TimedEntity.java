/*
 * Serializable base class carrying a long update time, which the book entities here inherit.
 */
package ixvaVel;

import java.io.Serializable;

/**
 * 带更新时间的可序列化实体
 */
public class TimedEntity  implements Serializable{
    public long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
