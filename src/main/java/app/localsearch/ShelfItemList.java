/*
 * A Serializable holder for a list of ShelfItem. readItems and writeItems are public methods, not
 * the private readObject or writeObject hooks, so callers must invoke them explicitly.
 */
package app.localsearch;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * @ClassName: ShelfItemList
 * @Description: 本地书架列表封装数据类，实现序列化接口
 */
public final class ShelfItemList implements Serializable {
	public static final long serialVersionUID = 844173511713438131L;
	public ArrayList<ShelfItem> items;

	public void readItems(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		Object readItems = stream.readObject();
		// If the object read is not an ArrayList, items keeps its previous value; elements are not
		// checked, so a wrong element type fails only when accessed.
		if (readItems instanceof ArrayList<?>) {
			items = (ArrayList<ShelfItem>) readItems;
		}
	}

	public void writeItems(ObjectOutputStream stream) throws IOException {
		stream.writeObject(items);
	}
}
