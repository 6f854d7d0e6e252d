/*
 * Builds the auto-scroll control panel: a speed slider with step icons on each side, an exit
 * button and two scroll-mode labels. setSpeedRange and the listener setters must be called before
 * build, because build copies minSpeed, maxSpeed and speed into the slider and attaches
 * autoScrollListener to the labels then. Slider changes update speed and report it to the
 * ValueListener, and the exit button calls its onToggle(true). Colors come from the read config: a
 * night scheme, or one of six themes chosen from the render config's file name.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import slider.AliquotSeekListener;

import app.listener.ValueListener;

public class WindowAutoScroll extends WindowBase {
	/**
	 * Slider bounds and current value; speed is also overwritten on every slider position change.
	 */
	public int minSpeed;
	public int maxSpeed;
	public int speed;
	public ValueListener scrollListener;
	public View.OnClickListener autoScrollListener;

	public final static int MIN_SPEED = 1;
	public final static int MAX_SPEED = 100;
	public LinearLayout root;
	public Slider speedSlider;
	public ImageView exitButton;
	public TextView coverPageText;
	public TextView scrollPageText;
	public ImageView decelerateIcon;
	public ImageView accelerateIcon;



	public WindowAutoScroll(Context context) {
		super(context);
	}

	public WindowAutoScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WindowAutoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Values are stored as given and reach the slider only when build runs.
	 */
	public void setSpeedRange(int minSpeed, int maxSpeed, int speed) {
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
		this.speed = speed;
	}

	public void build(int style) {
		super.build(style);
		enableAnimation();
		ViewGroup content = (ViewGroup) mInflater.inflate(R.layout.pop_auto_scroll, null);
		root = (LinearLayout) content.findViewById(R.id.auto_scroll_root);
		speedSlider = (Slider) content.findViewById(R.id.run_scroll_speed);
		// The range is set before the value, so the value is applied against the new bounds.
		speedSlider.setValueRange(minSpeed, maxSpeed, false);
		speedSlider.setValue(speed, false);
		exitButton = (ImageView) content.findViewById(R.id.run_scroll_state);
		// Position changes go to sliderListener, which stores newValue in speed and notifies
		// scrollListener.
		speedSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
			@Override
			public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
				sliderListener.onSeekChanged(minSpeed, maxSpeed, newValue);
			}
		});
		exitButton.setOnClickListener(stateClickListener);


		decelerateIcon = (ImageView) content.findViewById(R.id.bright_left_icon);
		accelerateIcon = (ImageView) content.findViewById(R.id.bright_right_icon);
		// 两侧icon点击调整速度
		OptionUtils.initSeekBarIcon(decelerateIcon, accelerateIcon, speedSlider);


		scrollPageText = (TextView) content.findViewById(R.id.scroll_page);
		coverPageText = (TextView) content.findViewById(R.id.cover_page);
		// Must follow the lookups above, since it labels the icons, the exit button, the root and
		// the slider.
		setContentDescs();
		scrollPageText.setOnClickListener(autoScrollListener);
		coverPageText.setOnClickListener(autoScrollListener);
		addButtom(content);

		// Runs last, once every view it colors has been looked up.
		applyThemeColors();
	}

	private void setContentDescs() {
		Util.setContentDesc(decelerateIcon,"decelerate");
		Util.setContentDesc(accelerateIcon,"accelerate");
		Util.setContentDesc(exitButton,"exit_button");
		Util.setContentDesc(root,"auto_paging_ menu_items");
		Util.setContentDesc(speedSlider,"scroll_speed_seekbar");
	}
	//重标自动滚动或覆盖文字和背景
	public void setAotoScrollText(int style) {
		// Style 1 outlines the scroll label and style 0 the cover label, with a 4-pixel stroke in
		// the text color for the chosen one and the font color at factor 0.7 for the other; any
		// other style only sets the text colors.
		GradientDrawable selectedBg = new GradientDrawable();
		selectedBg.setStroke(4, APP.getColor(R.color.md_text_color));
		GradientDrawable unselectedBg = new GradientDrawable();
		unselectedBg.setStroke(4,ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		scrollPageText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		coverPageText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
		if (style == 1) {
			scrollPageText.setBackgroundDrawable(selectedBg);
			coverPageText.setBackgroundDrawable(unselectedBg);
			Util.setContentDesc(scrollPageText, "scroll_page/on" );
			Util.setContentDesc(coverPageText, "cover_page/off" );
		} else if (style == 0) {
			scrollPageText.setBackgroundDrawable(unselectedBg);
			coverPageText.setBackgroundDrawable(selectedBg);
			Util.setContentDesc(scrollPageText, "scroll_page/off" );
			Util.setContentDesc(coverPageText, "cover_page/on" );
		}
	}

	private void applyThemeColors() {
		// Night mode takes precedence over the page theme and leaves the icon colors as they are.
		if(ConfigMgr.getInstance().getGeneralConfig().mEnableNight){
			root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night));
			speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night));
			speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night));
		}else {
			// The theme number comes from the render config's file name; a value outside 1 to 6
			// keeps the layout's own background and slider colors.
			RenderConfig config = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
			switch (Util.getThemeTypeByPath(config.getFileName())) {
				case 1:
					root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_one));
					speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
					speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
					break;
				case 2:
					root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_two));
					speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
					speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
					break;
				case 3:
					root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_three));
					speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
					speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
					break;
				case 4:
					root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_four));
					speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
					speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
					break;
				case 5:
					root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_five));
					speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
					speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
					break;
				case 6:
					root.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_six));
					speedSlider.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
					speedSlider.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
					break;
			}
			// Each icon gets a color filter from the render config and also a tint list built from
			// the font color at factor 0.7.
			decelerateIcon.setColorFilter(config.getColor(), PorterDuff.Mode.SRC_IN);
			accelerateIcon.setColorFilter(config.getColor(), PorterDuff.Mode.SRC_IN);
			exitButton.setColorFilter(config.getColor(), PorterDuff.Mode.SRC_IN);
			accelerateIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			decelerateIcon.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
			exitButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
		}
	}

	public void setListenerAutoScroll(ValueListener listener) {
		this.scrollListener = listener;
	}

	public void setAutoScrollListener(View.OnClickListener listener) {
		this.autoScrollListener = listener;
	}

	// 进度调整
	public AliquotSeekListener sliderListener = new AliquotSeekListener() {
		@Override
		public void onSeekChanged(int min, int max, int value) {
			// speed mirrors the last slider value even when no scrollListener is set.
			speed = value;
			if (scrollListener != null) {
				scrollListener.onValueChanged(speed);
			}
		}

		@Override
		public void onSeekFinished(int min, int max, int value) {

		}
	};

	public View.OnClickListener stateClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Besides calling onToggle(true) on the listener when one is set, the exit button does
			// nothing here.
			if (scrollListener != null) {
				scrollListener.onToggle(true);
			}
		}
	};

}
