/*
 * Turns two views beside a Slider into step buttons: the right one raises the value and the other
 * lowers it by one sixteenth of the range, clamped to the slider's min and max.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.Slider;

public class OptionUtils {
	public static void initSeekBarIcon(View left, View right, final Slider seekSlider) {
		final int max = seekSlider.getMaxValue();
		final int min = seekSlider.getMinValue();
		// Integer division: a range of 1 to 100 gives 99 / 16 = 6, and any range under 16 gives 0,
		// so the buttons then leave the value as it is.
		final int step = (max - min) / 16;
		final View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == right) {
					if ((seekSlider.getValue() + step) > max) {
						seekSlider.setValue(max, true, true);
					} else {
						seekSlider.setValue(seekSlider.getValue() + step, true, true);
					}
				} else {
					if ((seekSlider.getValue() - step) < min) {
						seekSlider.setValue(min, true, true);
					} else {
						seekSlider.setValue(seekSlider.getValue() - step, true, true);
					}
				}
			}
		};

		right.setOnClickListener(listener);
		left.setOnClickListener(listener);
	}
}
