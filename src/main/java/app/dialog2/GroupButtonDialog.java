/*
 * Extends the base dialog with a group of buttons found inside the button layout. init runs the
 * base setup and then initButtons, which looks up the group button view, sizes its buttons and
 * sets the dialog width to the screen width minus a 50 dp margin. Callers then supply labels and
 * values with setButtonsFromResource or setupButtons, and a Listener_CompoundChange that is
 * forwarded to the group button. The button setters return without effect when groupButton is
 * null.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class GroupButtonDialog extends AlertDialogBase {

	public GroupButtonUnSelected groupButton;
	public Listener_CompoundChange compoundListener;

	public GroupButtonDialog(Context context) {
		super(context, R.style.DialogYesDimEnabled);
	}

	public GroupButtonDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int style) {
		super(context, cancelable, cancelListener, style);
	}

	public GroupButtonDialog(Context context, int theme, int windowAnimations) {
		super(context, theme, windowAnimations);
	}

	public GroupButtonDialog(Context context, int theme, int windowAnimations, int gravity) {
		super(context, theme, windowAnimations, gravity);
	}

	public GroupButtonDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Called from init during construction. Returns early when the base layout's button row was
	 * not found.
	 */
	public void initButtons() {
		if(buttonLayout == null) return;
		groupButton = (GroupButtonUnSelected) buttonLayout.findViewById(R.id.alert_group_btn_id);
		
		if(groupButton.getBottomLayout() != null){
			groupButton.getBottomLayout().setGravity(Gravity.END);
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) groupButton.getBottomLayout().getLayoutParams();
			if(rlp != null){
				groupButton.getBottomLayout().setLayoutParams(rlp);
			}
		}
		
		int minButtonWidth = APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_width);
		int buttonHeight = APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_height);
		// Both buttons wrap their text at a fixed height. Only the right button gets a left
		// margin, which spaces it from its neighbour.
		LinearLayout.LayoutParams btnParamsleft = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
		LinearLayout.LayoutParams btnParamsright = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
		btnParamsright.leftMargin = APP.getResources().getDimensionPixelOffset(R.dimen.padding_margin_12);
		groupButton.setButtonLayoutParams(btnParamsleft, btnParamsright);
		// Example: on a 1080 px wide screen where the 50 dp margin converts to 150 px, the width
		// becomes 930 px. show applies it because it is nonzero.
		int maxDialogWidth = DeviceInfor.DisplayWidth()
				- Util.dipToPixel(APP.getAppContext(), 50);
		setWidth(maxDialogWidth);
	}

	public GroupButtonUnSelected getGroupButton() {
		return groupButton;
	}
	
	/**
	 * The listener is stored as well as forwarded. When groupButton is null, only the field is
	 * kept.
	 */
	public void setCompoundChangeListener(Listener_CompoundChange listener){
		this.compoundListener = listener;
		if(groupButton != null){
			groupButton.setCompoundChangeListener(listener);
		}
	}
	
	@Override
	public void init(Context context) {
		super.init(context);
		initButtons();
	}
	
	@Nullable
	public LinearLayout getRootLayout() {
		return rootLayout;
	}
	
	@Nullable
	public LinearLayout getButtonLayout() {
		return buttonLayout;
	}
	
	/**
	 * textResId names a text array whose entries become the button labels, in order.
	 */
	public void setButtonsFromResource(int textResId, Object[] values, int selection_YesColor, int selection_NoColor ,int default_color) {
		CharSequence[] msgs = APP.getResources().getTextArray(textResId);
		setupButtons(msgs, values, selection_YesColor, selection_NoColor, default_color);
	}

	/**
	 * The left button gets default_color, the right button the yes color and the middle button the
	 * no color. All three use the same ripple background.
	 */
	public void setupButtons(CharSequence[] msgs, Object[] values, int selection_YesColor, int selection_NoColor ,int default_color) {
		if(groupButton == null) return;
		groupButton.setColor(R.color.color_font_alert_hint);
		groupButton.setBackgroundResources(
				R.drawable.ripple_rect_bg,
				R.drawable.ripple_rect_bg,
				R.drawable.ripple_rect_bg);
		groupButton.setColorLeft(default_color);
		groupButton.setColorRight(selection_YesColor);
		groupButton.setColorMiddle(selection_NoColor);
		
		groupButton.setItemValue(values);
		groupButton.setTexts(msgs);
	}

	/**
	 * Switches all three buttons to the selected-item background, then selects idx through
	 * onIndexChanged.
	 */
	public void selectButton(int idx, Object[] values) {
		if(groupButton == null) return;
		groupButton.setColor(R.color.color_font_alert_hint);
		groupButton.setBackgroundResources(
				R.drawable.online_title_bar_item_bg_sel,
				R.drawable.online_title_bar_item_bg_sel,
				R.drawable.online_title_bar_item_bg_sel);
		groupButton.setItemValue(values);

		groupButton.onIndexChanged(idx);
	}
	

	/**
	 * The parameters arrive as middle, left, right but are passed on as left, middle, right.
	 */
	public void selectButtonWithColors(int idx, Object[] values, int bgMiddle, int bgLeft, int bgRight) {
		if(groupButton == null) return;
		groupButton.setColor(R.color.color_font_alert_hint);
		groupButton.setBackgroundResources(bgLeft, bgMiddle, bgRight);
		groupButton.setItemValue(values);
		groupButton.onIndexChanged(idx);
	}

	public void setSelectedState(int idx, Object[] values, boolean state) {
		if(groupButton == null)
			return;
		groupButton.setItemValue(values);
		groupButton.setSelected(idx, state);
	}
}
