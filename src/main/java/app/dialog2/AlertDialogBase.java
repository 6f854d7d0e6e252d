/*
 * Provides a base dialog that inflates a shared layout with a title bar, a center area, a button
 * row and a root container, and lets subclasses and callers swap content into it. Every
 * constructor ends in init, which stores the context, sets gravity to center, inflates the layout,
 * looks up the four containers and then calls the onInitContext hook so subclasses can fill the
 * center. Width, height, gravity and windowAnimations are only stored by their setters and are
 * applied to the window by show. Cancel and dismiss events go through listeners that hold the
 * dialog weakly and hand the stored data object to cancelListener.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.lang.ref.WeakReference;

public class AlertDialogBase extends BaseDialog {

	/**
	 * Containers found in init. Each is null when init returned early or the layout lacks the id,
	 * and in that case most setters below return without doing anything.
	 */
	public LinearLayout titleBar;
	public LinearLayout buttonLayout;
	public LinearLayout centerLayout;
	public LinearLayout rootLayout;
	/**
	 * Read by show when the dialog is not yet showing. A width or height of 0 means the default
	 * size is used there.
	 */
	public int gravity;
	public int width;
	public int height;
	public int windowAnimations;

	public Context context;
	
	/**
	 * Called with data when the dialog is canceled, through either CancelListener or
	 * DismissCancelListener.
	 */
	public DialogCallback cancelListener;
	public OutsideTouchListener touchListener;
	/**
	 * Payload handed back to cancelListener on cancel. The dialog itself never reads it.
	 */
	public Object data;

	public AlertDialogBase(Context context, int theme, int windowAnimations) {
		super(context, theme);
		this.windowAnimations = windowAnimations;
		init(context);
	}

	public AlertDialogBase(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public AlertDialogBase(Context context, int theme, int windowAnimations,int gravity) {
		super(context, theme);
		this.windowAnimations = windowAnimations;
		this.gravity = gravity;
		init(context);
	}

	/**
	 * Uses the platform constructor that takes a cancel flag and listener. The int argument is not
	 * read, and gravity still defaults to center in init.
	 */
	public AlertDialogBase(Context context, boolean cancelable, OnCancelListener cancelListener, int NULL) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	/**
	 * Key, touch and trackball dispatch all call this first. The hosting Activity then sees input
	 * that the dialog window receives instead of the Activity.
	 */
	private void notifyUserInteraction(){
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.onUserInteraction();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		notifyUserInteraction();
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		notifyUserInteraction();
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev) {
		notifyUserInteraction();
		return super.dispatchTrackballEvent(ev);
	}
	
	/**
	 * Values are only stored here. They reach the window on the next show made while the dialog is
	 * not showing.
	 */
	public void setDialogSize(int w, int h){
		width = w;
		height = h;
	}
	
	public void setWidth(int w){
		width = w;
	}
	
	/**
	 * On finger up outside rootLayout's bounds, it reports an outside touch and returns false
	 * without calling the platform handler. Other events, or an up inside the bounds or with no
	 * listener, go to super, which may cancel the dialog because init turns on
	 * cancel-on-outside-touch.
	 */
	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			try {
				if(touchListener != null && rootLayout != null){
					float x = event.getX();
					float y = event.getY();
					// Example: with rootLayout spanning x 40 to 680, an up event at x 20 counts as
					// outside and fires onOutsideTouch.
					if(x < rootLayout.getLeft() 
							|| x > rootLayout.getRight() 
							|| y < rootLayout.getTop()
							|| y > rootLayout.getBottom()){
						touchListener.onOutsideTouch();
						return false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setGravity(int gravity){
		this.gravity = gravity;
	}
	
	public void setWindowAnimations(int resId){
		this.windowAnimations = resId;
	}

	/**
	 * The argument goes to setTextColor, so it is used as a color value. The title text is taken
	 * from the first child of titleBar, cast to TextView.
	 */
	public void setTitleColor(int resId) {
		if(titleBar == null) return;
		titleBar.setVisibility(View.VISIBLE);
		((TextView)titleBar.getChildAt(0)).setTextColor(resId);
	}
	/**
	 * Colors the title bar's parent view rather than the bar itself.
	 */
	public void setTitleBarColor(int resId) {
		if(titleBar == null) return;
		((View)titleBar.getParent()).setBackgroundColor(resId);
	}
	
	@Override
	public void setTitle(int titleId) {
		if(titleBar == null) return;
		// Makes the title bar visible before writing the text, and the same is done by
		// setTitleColor and setTitleText.
		titleBar.setVisibility(View.VISIBLE);
		((TextView)titleBar.getChildAt(0)).setText(titleId);
	}
	
	@Override
	public void show() {

		// Nothing is shown while the owning Activity is finishing, because adding a window to a
		// finishing Activity can throw.
		if(this.context !=null && context instanceof Activity){
			Activity activity = (Activity) this.context;
			if(activity.isFinishing()){
				return ;
			}
		}

		// Size, gravity and animations are applied only when the dialog is not already visible. A
		// repeated show while showing only reinstalls the listeners below.
		if (!isShowing()) {
			WindowManager.LayoutParams wl = getWindow().getAttributes();
			
			if(width != 0){
				wl.width = width;
			}
			else{
				// Example: width 0 with gravity CENTER gives WRAP_CONTENT. Width 0 with gravity
				// BOTTOM gives MATCH_PARENT, a full-width window.
				wl.width = gravity == Gravity.CENTER ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
			}
			
			if(height != 0){
				wl.height = height;
			}
			else{
				wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			wl.gravity = gravity;
			getWindow().setAttributes(wl);

			try {
				if(windowAnimations != 0)
				this.getWindow().setWindowAnimations(windowAnimations);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		try {

			// On every show, this replaces the CancelListener set in init with one that also runs
			// the navigation-bar check on dismiss. Cancel still passes data to cancelListener.
			// Exceptions from showing are caught and printed.
			DismissCancelListener dismissCancelListener = new DismissCancelListener(this.context,this);
			this.setOnCancelListener(dismissCancelListener);
			this.setOnDismissListener(dismissCancelListener);

			super.show();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills the screen on both axes and ignores width, height and gravity. It skips the
	 * finishing-Activity check and does not install DismissCancelListener, so cancel keeps the
	 * CancelListener from init.
	 */
	public void showFullScreen() {

		if (!isShowing()) {
			WindowManager.LayoutParams wl = getWindow().getAttributes();
			wl.width = WindowManager.LayoutParams.MATCH_PARENT; 
			wl.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(wl);
			if(windowAnimations != 0){
				this.getWindow().setWindowAnimations(windowAnimations);
			}
		}
		super.show();
	}

	/**
	 * Hook called at the end of init, after the containers are found. It runs inside the
	 * constructor, so subclass field initializers run after it and would overwrite whatever it
	 * assigns.
	 */
	public void onInitContext(Context context){
	}

	/**
	 * Context and gravity are set first, so even a null or finishing context leaves those
	 * defaults. A null context, or an Activity that is finishing, returns before the containers
	 * are looked up and before onInitContext runs. Errors from setContentView are swallowed, and
	 * the lookups then find nothing.
	 */
	public void init(Context context){
		this.context = context;
		gravity = Gravity.CENTER;

		if(context == null) {
			return ;
		}

		try {
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing()) {
					return;
				}
			}
			setCanceledOnTouchOutside(true);
			setContentView(R.layout.zy_dialog_base);
		} catch (Throwable e) {
		}

		titleBar = (LinearLayout)findViewById(R.id.zy_dialog_bar_layout);
		buttonLayout = (LinearLayout)findViewById(R.id.zy_dialog_buttom_layout);
		centerLayout = (LinearLayout)findViewById(R.id.zy_dialog_center_layout);
		rootLayout = (LinearLayout)findViewById(R.id.zy_dialog_root_layout);
		// Installed here so cancel reaches cancelListener even for dialogs shown through
		// showFullScreen.
		setOnCancelListener(new CancelListener(this));
		onInitContext(context);
	}
	
	/**
	 * Clears the center's parent, centerLayout included, and adds view there at full width.
	 * Afterwards centerLayout still refers to the removed view, which later center setters act on.
	 */
	public void setCenterView(View view){
		if(centerLayout == null) return;
		ViewGroup parent = (ViewGroup) centerLayout.getParent();
		parent.removeAllViews();
		parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 替换Dialog的某个布局
	 */
	public void replaceDialogBody(View view, ViewGroup.LayoutParams lp) {
		// Removes the center's parent from its own parent and inserts view at index 1 of that
		// grandparent, the slot right after its first child.
		if(centerLayout == null) return;
		ViewGroup parent = (ViewGroup) centerLayout.getParent();
		ViewGroup parent2 = (ViewGroup) parent.getParent();
		parent.removeAllViews();
		parent2.removeView(parent);
		parent2.addView(view, 1, lp);
	}

	public void setBodyView(View view){
		replaceDialogBody(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	public void replaceCenterView(View view, LinearLayout.LayoutParams lp){
		if(centerLayout == null) return;
		ViewGroup parent = (ViewGroup) centerLayout.getParent();
		parent.removeAllViews();
		parent.addView(view, lp);
	}
	
	public void setButtonVisibility(int visibility){
		if(buttonLayout == null ) return;
		buttonLayout.setVisibility(visibility);
	}

    public void makeNotCancelable() {
        setCancelable(false);
    }
    
    public void setCenterViewParams(View view, LinearLayout.LayoutParams params) {
        if(centerLayout == null) return;
        centerLayout.removeAllViews();
        centerLayout.addView(view, params);
        
    }

	public void setCenterContent(View view) {
		if(centerLayout == null) return;
		centerLayout.removeAllViews();
		centerLayout.addView(view);
		
	}
	
	/**
	 * Inflates with no parent, so the inflated root's layout params are dropped and the parent's
	 * defaults apply. The center's parent is cleared first, centerLayout included.
	 */
	public void replaceCenterLayout(int resId){
		if(centerLayout == null) return;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(resId, null);
		ViewGroup parent = (ViewGroup)centerLayout.getParent();
		parent.removeAllViews();
		parent.addView(view);
	}
	
	/**
	 * Unlike replaceCenterLayout, this keeps centerLayout in place and only replaces its children.
	 * It needs context to be non-null.
	 */
	public void setCenterResource(int resId){
		if(centerLayout == null) return;
		centerLayout.removeAllViews();
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(resId, null);
		centerLayout.addView(view);
	}
	
	/**
	 * Takes effect only when the center holds a view with the alert_simple_confirm_tip id.
	 * Otherwise the text is dropped.
	 */
	public void setTipText(String info) {
		if(centerLayout == null) return;
		TextView txt = centerLayout.findViewById(R.id.alert_simple_confirm_tip);
		 if(txt == null) return;
		txt.setText(info);
	}
	
	public void setTipResource(int id) {
		if(centerLayout == null) return;
		TextView txt = centerLayout.findViewById(R.id.alert_simple_confirm_tip);
		if(txt == null) return; 
		txt.setText(id);
	}
	
	@Nullable
	public TextView getTipView(){
		if(centerLayout == null) return null;
		return (TextView) centerLayout.findViewById(R.id.alert_simple_confirm_tip);
	}
	
	public View getCenterView(){
		return centerLayout;
	}
	
	@Nullable
	public LinearLayout getTitleBar(){
		return titleBar;
	}
	
	@Nullable
	public LinearLayout getRootLayoutView(){
		return rootLayout;
	}
	
	public Object getData() {
		return data;
	}
	
	public void setData(Object obj){
		this.data = obj;
	}

	public void setTitleText(String text) {
		if(titleBar == null) return;
		titleBar.setVisibility(View.VISIBLE);  
		((TextView)titleBar.getChildAt(0)).setText(text);
	}
	
	public void setCancelListener(DialogCallback cancelListener) {
		this.cancelListener = cancelListener;
	}
	
	public void setTouchListener(OutsideTouchListener touchListener){
		this.touchListener = touchListener;
	}
	
	/**
	 * Drops the context, listeners and data. After this, replaceCenterLayout and setCenterResource
	 * must not be called, because they read context.
	 */
	public void release() {
		this.context = null;
		this.cancelListener = null;
		this.touchListener = null;
		this.data = null;
	}
	
	public interface OutsideTouchListener{
		void onOutsideTouch();
	}

	/**
	 * Holds the dialog weakly. Once the dialog has been collected, a cancel is ignored.
	 */
	public static class CancelListener implements OnCancelListener{

		public WeakReference<AlertDialogBase> wDialog;

		public CancelListener(AlertDialogBase dialog) {
			wDialog = new WeakReference<>(dialog);
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			AlertDialogBase d = wDialog.get();
			if(d != null){
				if(d.cancelListener != null){
					d.cancelListener.onResult(d.data);
				}
			}
		}
	}

	/**
	 * A cancel both reports to cancelListener and, as the dialog closes, triggers onDismiss, so
	 * the navigation-bar call can run twice for one cancel.
	 */
	public static class DismissCancelListener implements OnDismissListener,OnCancelListener{

		public WeakReference<Context> wContext;
		public WeakReference<AlertDialogBase> wDialog;

		public DismissCancelListener(Context context,AlertDialogBase dialog) {
			this.wContext = new WeakReference<>(context);
			this.wDialog = new WeakReference<>(dialog);
		}

		/**
		 * Acts only when the weakly held context is an Activity_BookBrowser_TXT. Any other
		 * context, or one that has been collected, is ignored.
		 */
		private void closeNavigationBar() {
			Context context = wContext.get();
			if(context instanceof Activity_BookBrowser_TXT) {
				((Activity_BookBrowser_TXT) context).closeNavigationBarIfNoWindow();
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

			closeNavigationBar();

			AlertDialogBase dialogBase = wDialog.get();

			if(dialogBase !=null ) {
				if (dialogBase.cancelListener != null) {
					dialogBase.cancelListener.onResult(dialogBase.data);
				}
			}
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			closeNavigationBar();
		}
	}

}
