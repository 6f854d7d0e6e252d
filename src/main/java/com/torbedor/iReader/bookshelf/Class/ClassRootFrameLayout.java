/*
 * Hosts the category panel as a full-size overlay: attachLayout inflates a ClassLayout, sizes it
 * to a fraction of the display, centers it horizontally at the given top offset and plays a
 * vertical grow animation. Every touch is taken by this layout, and a single tap outside the
 * panel's rectangle counts as a dismissal that hides the keyboard and calls the callback's
 * onStart. attachLayout must run before setListener_ClassCallBack, which does nothing while no
 * panel exists.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import app.callback2.SortCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import java.util.Set;

public class ClassRootFrameLayout extends FrameLayout {
    public ClassLayout   classLayout;
    public GestureDetector gestureDetector;
    public Rect bounds;
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Always returns true, so touches never reach views behind the overlay, even where the panel
     * does not cover.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	super.dispatchTouchEvent(ev);
    	return true;
    }
    
    public ClassLayout getLayout() {
        return classLayout;
    }
    
    public void setListener_ClassCallBack(SortCallback cb) {
    	if(classLayout != null){
    		classLayout.setListener_ClassCallBack(cb);
    	}
    }

    public ClassRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassRootFrameLayout(Context context) {
        super(context);
    }

    public ClassRootFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void attachLayout(int top, Set<String> classNames) {
    	LayoutInflater i = (LayoutInflater)APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	classLayout = (ClassLayout)i.inflate(R.layout.bookshelf_class2, null);
    	classLayout.reloadClasses();
    	
    	// Example: on a 1080 x 1920 display the panel is 702 x 1056, and left is (1080 - 702) >> 1
    	// = 189, so equal margins center it.
    	float display_width = DeviceInfor.DisplayWidth() * ClassLayout.WIDTH_RATIO;
        float display_height = DeviceInfor.DisplayHeight() * ClassLayout.HEIGHT_RATIO;
        LayoutParams lp = new LayoutParams((int)display_width, (int)display_height);
        int left = ((int)(DeviceInfor.DisplayWidth() - display_width) >> 1);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(left, top, left, 0);
        
    	addView(classLayout, lp); 
		// Scales only vertically, from 0.2 to full height, over 300 ms.
		ScaleAnimation anim = new ScaleAnimation(1, 1, 
				0.2f, 1
			);
		anim.setDuration(300);
		classLayout.setAnimation(anim);
		
		// The panel's rectangle in this layout's coordinates; onSingleTapUp compares tap positions
		// against it.
		bounds = new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
		classLayout.setData(classNames);
               
		gestureDetector = new GestureDetector(new OutsideTapListener());
		this.setOnTouchListener(new View.OnTouchListener() {
          public boolean onTouch(View v, MotionEvent event) {
              return gestureDetector.onTouchEvent(event);
          }
      });
    }
    
    public class OutsideTapListener extends GestureDetector.SimpleOnGestureListener
    {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int x = (int)e.getX();
			int y = (int)e.getY();
			if(!bounds.contains(x, y)){
				onLayoutDismissed(false);
				return true;
			}else{
				return super.onSingleTapUp(e);
			}
		}
    }
	
    /**
     * A back dismissal (isBack true) does nothing here; otherwise the keyboard is hidden and
     * onStart is called, both only when a callback is set.
     */
    public void onLayoutDismissed(boolean isBack) {
    	if(!isBack){
			if(classLayout == null)
				return;
			SortCallback cb = classLayout.getClassCallBack();
			if(cb != null){
				InputMethodManager imm = (InputMethodManager)classLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(classLayout.getWindowToken(), 0);
			    
				cb.onStart();
			}
		}
    }

    public void hideKeyboard() {
		if (classLayout == null)
			return;
		InputMethodManager imm = (InputMethodManager) classLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(classLayout.getWindowToken(), 0);
	}
}
