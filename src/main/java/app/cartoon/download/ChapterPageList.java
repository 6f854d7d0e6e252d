/*
 * Holds HeadInfo download entries with at most one per index and splits them into pages whose size
 * is the cartoon grid's column count. It can also sort them, sum their lengths and remove one by
 * id.
 */
package app.cartoon.download;

import com.torbedor.iReader.app.APP;

import app.download2.HeadInfo;

import cartoon.CartoonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChapterPageList
{
	/**
	 * Fixed when the object is built; getPageCount and getPage divide by it.
	 */
	public final int pageSize = CartoonUtil.getCartoonColumnCount(APP.getAppContext());
	public int      position;
	public ArrayList<HeadInfo> items;

	public ChapterPageList(int position)
	{
		this.position = position;
		items = new ArrayList<HeadInfo>();
	}

	public ArrayList<HeadInfo> getItems()
	{
		return items;
	}

	public ArrayList<Integer> getIds()
	{
		ArrayList<Integer> ids = new ArrayList<Integer>();

		for (int i = 0, size = size(); i < size; i++)
			ids.add(items.get(i).index);
		return ids;
	}

	public int size()
	{
		return items.size();
	}

	// 按照id从小到大排序
	public void sortById()
	{
		if (items.size() < 2)
			return;
		// Orders items by index, smallest first.
		Collections.sort(items, new Comparator<HeadInfo>()
		{
			public int compare(HeadInfo o1, HeadInfo o2)
			{
				return o1.index > o2.index ? 1 : -1;
			}
		});
	}

	public long getTotalSize()
	{
		long length = 0;
		int size = items == null ? 0 : items.size();
		HeadInfo head = null;
		for (int i = 0; i < size; i++)
		{
			head = items.get(i);
			length += head.length;
		}
		return length;
	}

	public void clear()
	{
		items.clear();
	}

	/**
	 * Rounds up: 7 items with pageSize 3 give 7 / 3 = 2, plus one for the remainder, so 3 pages.
	 */
	public int getPageCount()
	{
		boolean needPage = items.size() % pageSize != 0;
		int count = items.size() / pageSize;
		return needPage ? ++count : count;
	}

	/**
	 * Ignores an item whose index is already present.
	 */
	public void addItem(HeadInfo item)
	{
		boolean haved = false;
		for (int i = 0, len = items.size(); i < len; i++)
			if (items.get(i).index == item.index)
			{
				haved = true;
				break;
			}
		if (!haved)
			items.add(item);
	}

	/**
	 * Returns the removed entry, or null when no entry has that index.
	 */
	public HeadInfo removeById(int id)
	{
		boolean haved = false;
		int index = -1;
		for (int i = 0, len = items.size(); i < len; i++)
			if (items.get(i).index == id)
			{
				haved = true;
				index = i;
				break;
			}
		return haved ? items.remove(index) : null;
	}
	/**
	 * Pages are zero-based. With 7 items and pageSize 3, page 2 covers i = 6 to 8 but stops at
	 * size, returning one item; a page past the end returns an empty list.
	 */
	public ArrayList<HeadInfo> getPage(int page)
	{
		int size = items.size();
		int min = page * pageSize;
		int max = min + pageSize;

		ArrayList<HeadInfo> data = new ArrayList<HeadInfo>();
		for (int i = min; i < max; i++)
		{
			if (i >= size)
				/* 已经遍历到队列尾 */
				break;

			data.add(items.get(i));
		}
		return data;
	}

}
