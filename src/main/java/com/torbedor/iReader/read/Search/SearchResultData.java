/*
 * Holds the hits of a text search together with a current position, the keywords, and flags
 * marking that the end or the start of the book was reached. Reads and writes of the list and
 * flags go through one lock object, which Searcher also takes to walk the list. Each change to the
 * list notifies the attached adapter, so a view built on it stays in step.
 */
package com.torbedor.iReader.read.Search;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultData {
	public List<SearchItem>      items;
	public String                keywords;
	public int                   position;
	public boolean               searchEnd;
	public boolean               searchFirst;
	/**
	 * Shared monitor; getLock exposes it so callers can hold it across several getItem and getSize
	 * calls.
	 */
	public final Object          lock;
	public boolean               needSetSearchEnd = false;
	public BaseAdapter           adapter;

	public SearchResultData() {
		lock = new Object();
		items = new ArrayList<SearchItem>();
		keywords = "";
	}

	public void reset() {
		synchronized (lock) {
			items.clear();
			keywords = "";
			position = 0;
			searchEnd = false;
			searchFirst = false;
			needSetSearchEnd = false;
			
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void addItem(SearchItem item) {
		synchronized (lock) {
			items.add(item);
			
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void addItem(int index, SearchItem item) {
		synchronized (lock) {
			items.add(index, item);
			
			// Keeps position on the same item when inserting in front of it: with position 3, an
			// insert at 0 moves that item to 4 and position follows.
			if(position >= index)
				position ++;
		
			if(adapter != null)
				adapter.notifyDataSetChanged();
		}
	}
	
	public SearchItem getItem(int position) {
		synchronized (lock) {
			return items.get(position);
		}
	}

	public void setKeyWords(String words) {
		synchronized (lock) {
			keywords = words;
		}
	}

	public int getSize() {
		synchronized (lock) {
			return items.size();
		}
	}

	public String getKeywords() {
		synchronized (lock) {
			return keywords;
		}
	}

	public int getPositionByItem(Object object) {
		synchronized (lock) {
			return items.indexOf(object);
		}
	}
	
	/**
	 * Unlike most accessors this is not synchronized; Searcher calls it while already holding the
	 * lock.
	 */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSearchEnd(boolean searchEnd) {
		synchronized (lock) {
			this.searchEnd = searchEnd;
		}
	}

	public boolean isSearchEnd() {
		synchronized (lock) {
			return searchEnd;
		}
	}

	public void setSearchFirst(boolean searchFirst) {
		synchronized (lock) {
			this.searchFirst = searchFirst;
		}
	}

	public boolean isSearchFirst() {
		synchronized (lock) {
			return searchFirst;
		}
	}

	public void setNeedSetSearchEnd(boolean need) {
		synchronized (lock) {
			needSetSearchEnd = need;
		}
	}

	public boolean isNeedSetSearchEnd() {
		synchronized (lock) {
			return needSetSearchEnd;
		}
	}

	public Object getLock() {
		return lock;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
