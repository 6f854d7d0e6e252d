/*
 * Holds a reference to a store fragment and gives subclasses its context, its activity and whether
 * it is still attached; detach clears the reference so later callbacks can tell the view is gone.
 */
package app.bookstore.list;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

public class BasePresenter {
    public BookStoreFragmentBase fragment;
    
    public BasePresenter() { }
    
    public Context getContext() { return fragment.getContext(); }
    
    public Activity getActivity() {
        // Falls back to the app's current activity when no fragment is set, such as after detach.
        return (this.fragment == null) ? APP.getCurrActivity() : this.fragment.getActivity();
    }
    
    public BookStoreFragmentBase getFragment() { return fragment; }
    
    public void setFragment(BookStoreFragmentBase fragment) { this.fragment = fragment; }
    
    public boolean isViewAttached() {
        if (this.fragment == null) {
            return false;
        }

        return this.fragment.isAdded() && this.fragment.getActivity() != null;
    }

    /**
     * Unlike the no-argument constructor, this one rejects a null fragment up front.
     */
    public BasePresenter(BookStoreFragmentBase fragment) {
        if (fragment == null) {
            throw new NullPointerException("View cannot be null!");
        }
        
        this.fragment = fragment;
    }
    
    public void detach() {
        this.fragment = null;
    }
}
