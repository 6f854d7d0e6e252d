/*
 * Provides ViewPager pages, one per class name, each a ViewGridFolder showing that class's books.
 * Views are inflated once per position and cached in folderViews; a cached view is reused with its
 * drag state reset. Every instantiateItem runs a new database query and installs a new
 * BookGridAdapter. POSITION_NONE makes the pager recreate every page when data changes, and
 * setClassNames empties the cache so the next pages are inflated again.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.bookshelf.BookGridAdapter;
import app.callback5.BookshelfCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class FolderPagerAdapter extends PagerAdapter {

    public ArrayList<String> classNames;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Keyed by page position and never pruned except by setClassNames.
     */
    public HashMap<Integer, ViewGridFolder> folderViews;
    public BookshelfCallback dragGuard;

    public FolderPagerAdapter(Context context, ArrayList<String> classNames,
                              BookshelfCallback dragGuard) {
        this.context = context;
        this.classNames = classNames;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.folderViews = new HashMap<Integer, ViewGridFolder>();
        this.dragGuard = dragGuard;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here matters because a cached folder is added to the container again
        // later, and Android does not allow adding a view that still has a parent.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return classNames == null ? 0 : classNames.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so the pager destroys and re-instantiates all pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewGridFolder folder;
        // The cache is keyed by position, not class name, so a reused view gets the current name
        // and a new adapter below.
        if (folderViews.containsKey(position)) {
            folder = folderViews.get(position);
            folder.resetDragState();
        } else {
            folder = (ViewGridFolder) inflater.inflate(
                    R.layout.grid_view_folder, null);
            folderViews.put(position, folder);
        }
        // The view id equals the page index.
        folder.setId(position);
        int folderPos = position;
        String className = classNames.get(folderPos);
        Cursor cursor = DBAdapter.getInstance().queryShelfItemBooks(className, null, null);
        folder.setClassName(className);
        folder.setAdapter(new BookGridAdapter(APP.getAppContext(), cursor));
        folder.setShelfListener(dragGuard);
        container.addView(folder);
        return folder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setClassNames(ArrayList<String> classNames) {
        this.classNames = classNames;
        folderViews.clear();
    }
}
