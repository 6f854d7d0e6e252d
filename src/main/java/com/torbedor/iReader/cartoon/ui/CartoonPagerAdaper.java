/*
 * Feeds a ViewPager from a list of CartoonPage objects and also exposes list operations through
 * CartoonBookmarkList. release seeds the list with two sentinel pages, the head with index
 * Integer.MIN_VALUE and the tail with Integer.MAX_VALUE. The other list methods insert or remove
 * around these sentinels, and addAll and setData insert only into a non-empty list, so release
 * must run first. instantiateItem shows a sentinel by loading the chapter just before the first or
 * after the last real page, and shows a real page by binding it and calling preloadPage. Page
 * views are reused: destroyItem pushes them onto recycledViews and instantiateItem polls them
 * back, last in first out.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import cartoon.CartoonUtil;
import cartoon.CartoonBook;
import cartoon.CartoonTask;
import cartoon.CartoonTask.CartoonPage;

import app.cartoon.download.CartoonBookmarkList;

public class CartoonPagerAdaper extends PagerAdapter implements CartoonBookmarkList {

    public List<CartoonPage> pages;

    /**
     * Used as a stack: push and poll both work at the head, so the most recently removed view is
     * reused first.
     */
    public LinkedList<View> recycledViews = new LinkedList<>();

    public Context context;

    public CartoonPageView.ReloadListener reloadListener;

    public CartoonBook pageLoader;

    public CartoonPage tailPlaceholder;

    public CartoonPage headPlaceholder;

    /**
     * Only views created after setObserver is called are added to it, because registration happens
     * at view creation.
     */
    public Observable observer;

    public CartoonPagerAdaper(Context context, CartoonBook pageLoader, CartoonPageView.ReloadListener reloadListener) {
        this.context = context;
        this.reloadListener = reloadListener;
        this.pageLoader = pageLoader;
        pages = new ArrayList<>();
        headPlaceholder = new CartoonPage(null);
        headPlaceholder.index = Integer.MIN_VALUE;

        tailPlaceholder = new CartoonPage(null);
        tailPlaceholder.index = Integer.MAX_VALUE;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Reports UNCHANGED for any position inside the current list and NONE otherwise; it looks only
     * at the position.
     */
    public int getPagePosition(int position, Object obj) {
        if (position >= 0 && position < getCount()) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CartoonPageView view = (CartoonPageView) recycledViews.poll();
        if (view == null) {
            view = new CartoonPageView(context);
            view.setReloadListener(reloadListener);
            if (observer != null) {
                observer.addObserver(view);
            }
        }
        CartoonPage page = pages.get(position);
        view.setTag(R.id.tag_key, page);
        // Sentinels are checked by their index values, so a real page with index MIN_VALUE or
        // MAX_VALUE would be treated as a sentinel. For example, if the first real page's owner
        // size is 5, the head sentinel loads chapter 4.
        if (page.index == Integer.MIN_VALUE) {
            view.loadChapter(getFirstIndex() - 1);
            container.addView(view);
            return view;
        } else if (page.index == Integer.MAX_VALUE) {
            view.loadChapter(getLastIndex() + 1);
            container.addView(view);
            return view;
        }
        view.setPageInfo(page);

        container.addView(view);

        // Only real pages reach this point, so preloadPage never receives a sentinel.
        pageLoader.preloadPage(page, 11);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    public boolean isEndPage(int position, Object obj) {
        if (obj == null) {
            return false;
        }

        CartoonPageView view = (CartoonPageView) obj;
        CartoonPage page = (CartoonPage) view.getTag(R.id.tag_key);
        // When the view's page fails CartoonUtil.isPageIndexInvalid and the position is not the
        // last one, the view is rebound to the list's page at that position, if that page has an
        // owner. The return value still depends on the page the view held before this check.
        if (CartoonUtil.isPageIndexInvalid(page)) {
            final int count = getCount();
            if (position >= 0 && position < count - 1) {
                CartoonPage cartoonPage = pages.get(position);
                if (cartoonPage != null && cartoonPage.owner != null) {
                    view.setPageInfo(cartoonPage);
                    view.setTag(R.id.tag_key, cartoonPage);
                    pageLoader.preloadPage(cartoonPage, 11);
                }
            }

            // 这一话最后的图片
            if (page != null && page.index == Integer.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLastIndex() {
        // Returns the owner size of the last real page, skipping a trailing tail sentinel; for
        // [head, tail] it lands on the head sentinel and returns -1, as it also does when the
        // owner is null.
        int lastIndex = -1;
        if (pages != null && pages.size() > 0) {
            CartoonPage p = pages.get(pages.size() - 1);
            // 去除占位页
            if (p.index == Integer.MAX_VALUE) {
                if (pages.size() > 1) {
                    p = pages.get(pages.size() - 2);
                }
            }

            if (p.index != Integer.MIN_VALUE && p.index != Integer.MAX_VALUE) {
                CartoonTask owner = p.owner;
                if (owner != null) {
                    lastIndex = owner.size;
                }
            }
        }
        return lastIndex;
    }

    @Override
    public int getFirstIndex() {
        // Mirrors getLastIndex from the front: it skips a leading head sentinel and returns -1 for
        // a list holding only sentinels or a page with no owner.
        int first = -1;
        if (pages != null && pages.size() > 0) {
            CartoonPage p = pages.get(0);
            if (p.index == Integer.MIN_VALUE && pages.size() > 1) {
                p = pages.get(1);
            }
            if (p.index != Integer.MIN_VALUE && p.index != Integer.MAX_VALUE) {
                CartoonTask owner = p.owner;
                if (owner != null) {
                    first = owner.size;
                }
            }
        }
        return first;
    }

    @Override
    public List<CartoonPage> getData() {
        return pages;
    }

    @Override
    public void clear() {
        // Removes only the tail sentinel, if present, and leaves every other page.
        if (pages != null && pages.size() > 0) {
            if (pages.get(pages.size() - 1).index == Integer.MAX_VALUE) {
                pages.remove(pages.size() - 1);
            }
        }

    }

    @Override
    public void sort() {
        // Empties the list, sentinels included, so addAll and setData then insert nothing until
        // release runs again.
        if (pages != null && pages.size() > 0) {
            pages.clear();
        }
    }

    @Override
    public int getSize() {
        return pages == null ? 0 : pages.size();
    }

    public void setObserver(Observable observer) {
        this.observer = observer;
    }

    @Override
    public CartoonPage get(int index) {
        int size = getSize();
        if (index < 0 || index >= size) {
            return null;
        }
        return pages.get(index);
    }

    @Override
    public void addAll(List<CartoonPage> list) {
        if (list == null) {
            return;
        }
        // Inserts the pages at the front, just after the head sentinel when one is present.
        if (pages != null && pages.size() > 0) {
            if (pages.get(0).index == Integer.MIN_VALUE) {
                pages.addAll(1, list);
            } else {
                pages.addAll(0, list);
            }
        }
    }

    @Override
    public void setData(List<CartoonPage> list) {
        if (list == null) {
            return;
        }
        // Appends the pages at the end, just before the tail sentinel when one is present.
        if (pages != null && pages.size() > 0) {
            if (pages.get(pages.size() - 1).index == Integer.MAX_VALUE) {
                pages.addAll(pages.size() - 1, list);
            } else {
                pages.addAll(list);
            }
        }
    }

    @Override
    public void release() {
        // Resets the list to exactly [head, tail], the state the other insert methods need.
        if (pages == null) {
            pages = new ArrayList<>();
        }
        pages.clear();
        pages.add(headPlaceholder);
        pages.add(tailPlaceholder);
    }

    @Override
    public void refresh() {
        if (pages != null && pages.size() > 0) {
            // Removes only the head sentinel, if present.
            if (pages.get(0).index == Integer.MIN_VALUE) {
                pages.remove(0);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void replaceAll(List<CartoonPage> list) {
        if (list == null) {
            return;
        }
        // Keeps the caller's list itself with no sentinels added, so later changes to that list
        // are seen by the pager.
        this.pages = list;
    }

    @Override
    public int compareIndex(int size, int index) {
        if (pages != null && pages.size() > 0) {
            // Returns the list position of the first page with this index whose owner size
            // matches, or -1. Positions count any head sentinel, so a match on the first real page
            // returns 1 when the head is present.
            for (int i = 0, j = pages.size(); i < j; i++) {
                CartoonPage page = pages.get(i);
                if (page.index == index) {
                    CartoonTask owner = page.owner;
                    if (owner != null && owner.size == size) {
                        return i;
                    }
                }
            }

        }

        return -1;
    }
}
