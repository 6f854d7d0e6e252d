/*
 * Overlays a full-window panel on an activity with two option rows that slide up when shown and
 * slide down on dismissal. show inflates the panel once and attaches it to the window content only
 * while it is detached. playInAnimations staggers the two rows by 100ms, and playOutAnimations
 * reverses them; when the last slide ends it detaches the panel and drops popupView, so the next
 * show inflates it again. A single handler created on the constructing thread drives all delays,
 * and tapping the create row opens the book list creation screen.
 */
package app.booklist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CreateBookListPopup implements View.OnClickListener {
	
	public Activity activity;
	public View popupView;
	/**
	 * Created on the constructing thread's looper; all delayed animation steps run there.
	 */
	public Handler handler = new Handler();
	
	public View createLayout;
	public View seekLayout;
	/**
	 * The animations are built lazily and reused across shows.
	 */
	public Animation createInAnim;
	public Animation createOutAnim;
	public Animation seekInAnim;
	public Animation seekOutAnim;
	
	public CreateBookListPopup(Activity act) {
		this.activity = act;
	}
	
	public void show() {
		if (popupView == null) {
			popupView = View.inflate(activity, R.layout.create_booklist_view, null);
			// The panel root takes clicks itself, so taps on the root outside the option rows
			// reach onClick.
			popupView.setOnClickListener(this);
		}
		// Skipped while the panel is already attached, so repeated show calls neither add it twice
		// nor restart the animations.
		if (popupView.getParent() == null) {
			createLayout = popupView.findViewById(R.id.create_booklist_ll);
			seekLayout = popupView.findViewById(R.id.seek_booklist_ll);
			createLayout.setOnClickListener(this);
			seekLayout.setOnClickListener(this);
			
			// Both rows stay hidden until their slide-in starts, so the delayed seek row does not
			// flash in its final place.
			createLayout.setVisibility(View.INVISIBLE);
			seekLayout.setVisibility(View.INVISIBLE);
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			activity.getWindow().addContentView(popupView, fl);
			playInAnimations();
		}
	}
	
	public boolean isShowing() {
		return popupView != null && popupView.getParent() != null;
	}
	
	private void playInAnimations() {
		if (createInAnim == null) {
			// Starts 150dp below its place and overshoots with tension 1.5 before settling, over
			// 400ms.
			createInAnim = new TranslateAnimation(0.0F, 0.0F, Util.dipToPixel(activity,150), 0.0F);
			createInAnim.setInterpolator(new OvershootInterpolator(1.5F));
			createInAnim.setDuration(400L);
		}
		
		if (seekInAnim == null) {
			seekInAnim = new TranslateAnimation(0.0F, 0.0F, Util.dipToPixel(activity,150), 0.0F);
			
			seekInAnim.setInterpolator(new OvershootInterpolator(1.5F));
			seekInAnim.setDuration(400L);
		}
		if (createLayout != null) {
			createLayout.startAnimation(createInAnim);
			createLayout.setVisibility(View.VISIBLE);
		}

		
		// The seek row starts 100ms after the create row, giving a staggered entry.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (seekLayout != null) {
					seekLayout.startAnimation(seekInAnim);
					seekLayout.setVisibility(View.VISIBLE);
				}

			}
		}, 100L);
	}
	
	/**
	 * Expects show to have run first, because seekLayout is used here without a null check.
	 */
	public void playOutAnimations() {
		if (createOutAnim == null) {
			// Slides down by half the display height plus 80dp over 200ms; fillAfter keeps the row
			// at that end position.
			createOutAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, DeviceInfor.DisplayHeight()/2 + Util.dipToPixel(activity, 80));
			createOutAnim.setDuration(200L);
			createOutAnim.setFillAfter(true);
		}
		
		if (seekOutAnim == null) {
			seekOutAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, DeviceInfor.DisplayHeight()/2 + Util.dipToPixel(activity, 80));
			seekOutAnim.setDuration(200L);
			seekOutAnim.setFillAfter(true);
		}
		seekLayout.startAnimation(seekOutAnim);
		seekLayout.setVisibility(View.VISIBLE);
		 
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (seekLayout != null && createLayout != null) {
					// The create row leaves 100ms after the seek row, and the end of its
					// animation, not the seek row's, triggers removal.
					createLayout.startAnimation(createOutAnim);

					createOutAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							// remove the popup from the window once it has slid out
							handler.post(new Runnable() {
								@Override
								public void run() {
									 if (popupView != null) {
										 ViewParent vr = popupView.getParent();
										 if (vr != null) {
											 ViewGroup vp = (ViewGroup) vr;
											 vp.removeView(popupView);
											 // Nulling popupView makes isShowing report false and
											 // makes the next show inflate a fresh panel.
											 popupView = null;
										 }
									 }
								}
							});
						}
					});
					
					createLayout.setVisibility(View.VISIBLE);
				}
			}
		}, 100L);
	}
	
	@Override
	public void onClick(View view) {
		// A click on this id dismisses the panel through the out animations.
		if (view.getId() == R.id.create_all_rl) {
			playOutAnimations();
		} else if (view.getId() == R.id.create_booklist_ll){
			Intent intent = new Intent(activity, ActivityBookListCreater.class);
			intent.putExtra("CreateType", 0);
			startActivityWithLog(activity, intent);
			Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
		} else if (view.getId() == R.id.seek_booklist_ll){
		}
	}

	public static void startActivityWithLog(Activity activity, Intent intent) {
		// Logs a fixed marker line before the null check, so the line is written even when no
		// activity starts.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
