/*
 * Declares the callbacks of a sort flow: start, a selection together with the full set of book
 * names, rename, move, delete, and a folder check on a book name.
 */
package app.callback2;

import java.util.Set;

/**
 * 排序行为
 */
public interface SortCallback {

    void onStart();

    void onSelect(String result, Set<String> allBookName);

    void onRename(String before, String name);

    void onItemMoved(String fromBookName, String targetName);

    void onDelete(String name);


    boolean isFolder(String bookName);


}
