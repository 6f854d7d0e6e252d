/*
 * Plain holder for one history row: its database id and its info text.
 */
package app.datastore;

/**
 * 历史记录对象
 *
 */
public class HistoryItem {
    public int id;
    public String info;
}
