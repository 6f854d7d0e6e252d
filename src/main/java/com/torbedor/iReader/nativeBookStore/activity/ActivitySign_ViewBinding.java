/*
 * Binds the views of ActivitySign. It looks up four views under the decor view, or under a given
 * root, and stores them in the activity's fields. unbind nulls those fields and throws if called a
 * second time.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

public class ActivitySign_ViewBinding implements Unbinder {
  public ActivitySign target;

  @UiThread
  public ActivitySign_ViewBinding(ActivitySign target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySign_ViewBinding(ActivitySign target, View source) {
    this.target = target;

    target.mLLTasks = Utils.findRequiredViewAsType(source, R.id.ll_tasks, "field 'mLLTasks'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ZYTitleBar, "field 'mTitleBar'", ZYTitleBar.class);
    // This lookup is untyped, so any view type with this id is accepted for mBtnToStore.
    target.mBtnToStore = Utils.findRequiredView(source, R.id.sign_to_store, "field 'mBtnToStore'");
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view_id, "field 'mBannerView'", ImageWithDelete.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTasks = null;
    target.mTitleBar = null;
    target.mBtnToStore = null;
    target.mBannerView = null;
  }
}
