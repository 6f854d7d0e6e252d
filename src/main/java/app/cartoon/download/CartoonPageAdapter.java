/*
 * Backs a vertical list of cartoon pages that can be framed by two sentinel entries:
 * headPlaceholder (index Integer.MIN_VALUE) at the front and tailPlaceholder (Integer.MAX_VALUE)
 * at the back. release resets the list to just those two. setData inserts pages before the tail
 * and addAll inserts them after the head, while refresh drops the head and clear drops the tail.
 * getView draws a sentinel as a full-screen view that loads the chapter before getFirstIndex or
 * after getLastIndex. It draws a real page at its stored size and asks pageLoader to preload it.
 * Each page view created here is registered with the optional observer set by setObserver.
 */
package app.cartoon.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import cartoon.CartoonBook;
import cartoon.CartoonTask;

public class CartoonPageAdapter extends BaseAdapter implements CartoonBookmarkList
{
	public Context mContext;
	public CartoonBook pageLoader;
	public CartoonPageView.ReloadListener reloadListener;
	public List<CartoonTask.CartoonPage> pages;
	/**
	 * Optional; only views created after setObserver is called get registered with it.
	 */
	public Observable observer;
	public CartoonTask.CartoonPage headPlaceholder;
	public CartoonTask.CartoonPage tailPlaceholder;

	public CartoonPageAdapter(Context context, CartoonBook pageLoader, CartoonPageView.ReloadListener reloadListener)
	{
		mContext = context;
		this.pageLoader = pageLoader;
		this.reloadListener = reloadListener;
		pages = new ArrayList<>();
		// Placeholder pages at both ends stand for the previous and the next chapter
		headPlaceholder = new CartoonTask.CartoonPage(null);
		headPlaceholder.index = Integer.MIN_VALUE;
		tailPlaceholder = new CartoonTask.CartoonPage(null);
		tailPlaceholder.index = Integer.MAX_VALUE;
	}

	@Override
	public void clear()
	{
		if (pages != null && pages.size() > 0)
		{
			// Only the tail sentinel is removed; real pages and the head sentinel stay.
			if (pages.get(pages.size() - 1).index == Integer.MAX_VALUE)
				pages.remove(pages.size() - 1);
		}
	}

	@Override
	public CartoonTask.CartoonPage get(int index)
	{
		int size = getSize();
		if (index >= 0 && index < size)
		{
			return pages.get(index);
		}
		return null;
	}

	@Override
	public int getCount()
	{
		return pages == null ? 0 : pages.size();
	}

	@Override
	public List<CartoonTask.CartoonPage> getData()
	{
		return pages;
	}

	@Override
	public Object getItem(int position)
	{
		if (position >= 0 && position < getCount())
		{
			return pages.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		// The ID is the position, so IDs shift whenever pages are inserted at the front.
		return position;
	}

	@Override
	public int getSize()
	{
		return pages == null ? 0 : pages.size();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent)
	{
		CartoonPageView pageView;
		if (convertView == null)
		{
			pageView = new CartoonPageView(mContext);
			pageView.setPadding(0, Util.dipToPixel2(mContext, 2), 0, Util.dipToPixel2(mContext, 2));
			pageView.setReloadListener(reloadListener);
			pageView.setGestureEnable(false);
			if (observer != null)
				observer.addObserver(pageView);
		}
		else
		{
			pageView = (CartoonPageView) convertView;
		}
		// Out-of-range positions are clamped; for example, pos 10 with 8 pages binds the page at
		// position 7.
		if (pos < 0)
		{
			pos = 0;
		}
		else if (pos >= pages.size())
		{
			pos = pages.size() - 1;
		}
		CartoonTask.CartoonPage page = pages.get(pos);
		ViewGroup.LayoutParams lp = pageView.getLayoutParams();
		// Layout params are created once per new view and then changed in place on every bind.
		if (lp == null)
		{
			lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			pageView.setLayoutParams(lp);
		}
		pageView.setTag(R.id.tag_key, page);
		if (page.index == Integer.MIN_VALUE)
		{
			// The head sentinel loads the chapter before the first real one; if the first real
			// page's owner has size 5, chapter 4 is loaded.
			pageView.loadChapter(getFirstIndex() - 1);
			lp.width = DeviceInfor.DisplayWidth(mContext);
			lp.height = DeviceInfor.DisplayHeight(mContext);
		}
		else if (page.index == Integer.MAX_VALUE)
		{
			pageView.loadChapter(getLastIndex() + 1);
			lp.width = DeviceInfor.DisplayWidth(mContext);
			lp.height = DeviceInfor.DisplayHeight(mContext);
		}
		else
		{
			// A real page is sized from its pageStatus (width) and fileLength (height) fields.
			lp.width = page.pageStatus;
			lp.height = page.fileLength;

			pageView.setPageInfo(page);
			pageLoader.preloadPage(page, 11);
		}
		return pageView;
	}

	@Override
	public void setData(List<CartoonTask.CartoonPage> p)
	{
		if (p == null)
			return;
		// Nothing is added to a null or empty list, so release must run first; when the tail
		// sentinel is last, new pages go just before it.
		if (pages != null && pages.size() > 0)
		{
			if (pages.get(pages.size() - 1).index == Integer.MAX_VALUE)
			{
				pages.addAll(pages.size() - 1, p);
			}
			else
			{
				pages.addAll(p);
			}
		}
	}

	@Override
	public void refresh()
	{
		if (pages != null && pages.size() > 0)
		{
			// Only the head sentinel is removed, and only when it is first.
			if (pages.get(0).index == Integer.MIN_VALUE)
				pages.remove(0);
		}
	}

	@Override
	public int getLastIndex()
	{
		if (pages != null && pages.size() > 0)
		{
			CartoonTask.CartoonPage page = pages.get(pages.size() - 1);
			// Steps past the tail sentinel to the last real page. It returns that page owner's
			// size field, or -1 when no real page or no owner exists.
			if (page.index == Integer.MAX_VALUE && pages.size() > 1)
				page = pages.get(pages.size() - 2);
			if (page.index == Integer.MIN_VALUE || page.index == Integer.MAX_VALUE)
				return -1;
			if (page.owner != null)
				return page.owner.size;
		}
		return -1;
	}

	public void setObserver(Observable observerx)
	{
		observer = observerx;
	}

	@Override
	public void release()
	{
		if (pages == null)
		{
			pages = new ArrayList<>();
		}
		// Resets to exactly [head, tail], which setData, addAll and the index lookups rely on.
		pages.clear();
		pages.add(headPlaceholder);
		pages.add(tailPlaceholder);
	}

	@Override
	public void sort()
	{
		if (pages != null && pages.size() > 0)
		{
			// Empties the list completely, sentinels included.
			pages.clear();
		}
	}

	@Override
	public int compareIndex(int size, int pageIndex)
	{
		if (pages != null && pages.size() > 0)
		{
			// Linear scan for the first page whose index equals pageIndex and whose owner's size
			// equals size; returns its position or -1.
			for (int i = 0, s = pages.size(); i < s; i++)
			{
				CartoonTask.CartoonPage page = pages.get(i);
				if (page.index == pageIndex)
				{
					if (page.owner != null && page.owner.size == size)
					{
						return i;
					}
				}
			}
		}
		return -1;
	}

	@Override
	public void addAll(List<CartoonTask.CartoonPage> data)
	{
		if (data != null && pages != null && pages.size() > 0)
		{
			// New pages go right after the head sentinel when it is present, otherwise at the
			// front; an empty list is left unchanged.
			boolean first = pages.get(0).index == Integer.MIN_VALUE;
			if (first)
			{
				pages.addAll(1, data);
			}
			else
			{
				pages.addAll(0, data);
			}
		}
	}

	@Override
	public int getFirstIndex()
	{
		if (pages != null && pages.size() > 0)
		{
			CartoonTask.CartoonPage page = pages.get(0);
			// Mirrors getLastIndex from the front, stepping past the head sentinel.
			if (page.index == Integer.MIN_VALUE && pages.size() > 1)
				page = pages.get(1);
			if (page.index == Integer.MIN_VALUE || page.index == Integer.MAX_VALUE)
				return -1;
			if (page.owner != null)
				return page.owner.size;
		}
		return -1;
	}

	@Override
	public void replaceAll(List<CartoonTask.CartoonPage> data)
	{
		if (data == null)
		{
			return;
		}
		// Adopts the caller's list by reference and adds no sentinels, so later inserts change
		// that list.
		pages = data;
	}
}
