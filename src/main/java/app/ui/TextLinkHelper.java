/*
 * Makes parts of a TextView's text clickable and recolors them while pressed. The static helpers
 * attach ClickSpan subclasses to a builder, append it to the view and install a LinkTouchMethod.
 * That method follows each touch gesture and sets the span's pressed and ignoreClick flags.
 * updateDrawState reads pressed to pick its colors, and onClick reads ignoreClick to decide
 * whether onClicked runs.
 */
package app.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.util3.StringUtils;

/**
 * TextView 里将部分文字设置成可点击事件
 */
public class TextLinkHelper {

	/**
	 * 在一个TextView里加一个可点击的textspan
	 *
	 * @param view 加span的view
	 * @param titleStrId 非点击部分的id
	 * @param linkStrId 可点击部分
	 * @param linkSpan 点击事件，没有点击事件只需要变色请参考{@link #appendLinks}
	 */
	public static void appendSpannableText(TextView view, Context context, int titleStrId, int linkStrId,
										   ClickSpan linkSpan) {
		SpannableStringBuilder linkPrivacyBuilder = new SpannableStringBuilder();

		String title = context.getResources().getString(titleStrId);
		String privacyText = context.getResources().getString(linkStrId);

		// The link follows the title, so a 10-char title and a 4-char link give the span range 10
		// to 14.
		int start = title.length();
		int end = start + privacyText.length();

		linkPrivacyBuilder.append(title);
		linkPrivacyBuilder.append(privacyText);

		linkPrivacyBuilder.setSpan(linkSpan, start, end, Spanned.SPAN_MARK_MARK);

		view.append(linkPrivacyBuilder);
		view.setMovementMethod(new LinkTouchMethod(context));
		view.setLongClickable(false);
	}

	/**
	 * 给整个string中的两段子串分别设置span。
	 *
	 * @param view view
	 * @param totalString 整个string
	 * @param subString 需要设置span的string
	 * @param definedSpan subString 的span，见{@link ClickSpan}
	 * @param otherString 另一个需要设置span的string
	 * @param otherSpan otherString 的span，可为null
	 */
	public static void appendLinks(TextView view, Context context, String totalString, String subString, ClickSpan definedSpan, String otherString, ClickSpan otherSpan) {
		SpannableStringBuilder builder = new SpannableStringBuilder(totalString);

		// The span covers the first occurrence of subString in totalString.
		int subStringStart = totalString.indexOf(subString);
		builder.setSpan(definedSpan, subStringStart, subStringStart+subString.length(), Spanned.SPAN_MARK_MARK);
		if(StringUtils.isNotNullText(otherString)) {
			int otherStringStart = totalString.indexOf(otherString);
			int otherStringEnd = otherStringStart + otherString.length();
			// A second span is attached only when otherString has text and otherSpan is non-null.
			if(otherSpan != null) {
				builder.setSpan(otherSpan, otherStringStart, otherStringEnd, Spanned.SPAN_MARK_MARK);
			}
		}

		view.append(builder);

		view.setMovementMethod(new LinkTouchMethod(context));
		view.setLongClickable(false);
	}

	/**
	 * 为指定的 View 加粗字体
	 */
	public static void boldTextView(TextView tv) {
		if (tv != null) {
			// Fake bold thickens the strokes of the current typeface, and postInvalidate schedules
			// the redraw.
			tv.getPaint().setFakeBoldText(true); // 设置字体为粗体
			tv.postInvalidate();
		}
	}

	/**
	 * Subclasses supply onClicked; this base handles the pressed colors and skips a click that
	 * ends a drag.
	 */
	public static abstract class ClickSpan extends ClickableSpan {
		public final int normalColor;
		public final int pressedColor;
		public final int pressedBgColor;

		/**
		 * 为 false 时忽略下一次点击（手指滑动超过 touch slop 时置为 false）
		 */
		public boolean ignoreClick = true;
		/**
		 * Set by LinkTouchMethod during a touch and read by updateDrawState to choose colors.
		 */
		public boolean pressed;

		/**
		 * @param normaColor  正常状态下的 字体颜色
		 * @param fontColor   选中状态下的 字体颜色
		 * @param bgColor	选中状态下的 背景颜色
		 */
		public ClickSpan(int normaColor, int fontColor, int bgColor) {
			this.normalColor = normaColor;
			this.pressedColor = fontColor;
			this.pressedBgColor = bgColor;
		}

		public void setPressed(boolean isSelected) {
			pressed = isSelected;
		}

		@Override
		public void onClick(View widget) {
			// A false flag means the finger moved past the touch slop, so this click is swallowed
			// and the flag restored for the next one.
			if(!ignoreClick) {
				ignoreClick = true;
				return;
			}
			onClicked();
		}

		public void setIgnoreClick(boolean ignoreClick) {
			this.ignoreClick = ignoreClick;
		}

		public abstract void onClicked();

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(pressed ? pressedColor : normalColor);
			// A background of 0 is fully transparent when not pressed.
			ds.bgColor = pressed ? pressedBgColor : 0;
			ds.setUnderlineText(false); // 去掉默认带的下划线
		}
	}

	public static class LinkTouchMethod extends LinkMovementMethod {
		public ClickSpan pressedSpan;
		public float totalMove;
		public Context context;
		public float lastX;
		public float lastY;

		public LinkTouchMethod(Context context) {
			this.context = context;
		}

		/**
		 * Restores the current span's click and press state and the drag distance; the field
		 * itself stays set.
		 */
		private void resetPressedSpan() {
			if(pressedSpan != null) {
				pressedSpan.setIgnoreClick(true);
				pressedSpan.setPressed(false);
				totalMove = 0;
			}
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				pressedSpan = findSpanAt(widget, buffer, event);
				totalMove = 0;
				lastX = event.getX();
				lastY = event.getY();
				if(pressedSpan != null) {
					pressedSpan.setPressed(true);
					Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
					widget.setPressed(true);
				}
			} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
				ClickSpan selectedSpan = findSpanAt(widget, buffer, event);
				float offx = lastX - event.getX();
				float offy = lastY - event.getY();
				// Adds each step's straight-line length, so a step of dx 3, dy 4 adds 5.
				totalMove += Math.sqrt(Math.pow(offx, 2) + Math.pow(offy, 2));

				lastX = event.getX();
				lastY = event.getY();

				// Once the summed path exceeds the scaled touch slop, the pending click is marked
				// to be swallowed, so a drag that ends on the link does not fire it.
				if(totalMove > ViewConfiguration.get(context).getScaledTouchSlop()) {
					if (pressedSpan != null) {
						pressedSpan.setIgnoreClick(false);
					}
				}

				if (pressedSpan != null) {
					// Moving off the pressed span drops it entirely, so a later release triggers
					// nothing.
					if(selectedSpan != pressedSpan) {
						pressedSpan.setIgnoreClick(true);
						pressedSpan.setPressed(false);
						pressedSpan = null;
						Selection.removeSelection(buffer);
					}
				}
			} else {
				// Any other action ends the gesture. The event reaches LinkMovementMethod, which
				// on a release invokes the span's onClick, only while a span is still pressed.
				if(pressedSpan != null) {
					pressedSpan.setPressed(false);
					super.onTouchEvent(widget, buffer, event);
				}
				resetPressedSpan();
				pressedSpan = null;
				Selection.removeSelection(buffer);
				widget.setPressed(false);
			}
			return true;
		}

		private ClickSpan findSpanAt(TextView textView, Spannable spannable, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts touch coordinates to layout coordinates by removing padding and adding
			// scroll, then maps them to a character offset. The first ClickSpan covering that
			// offset is returned, or null.
			x -= textView.getTotalPaddingLeft();
			y -= textView.getTotalPaddingTop();

			x += textView.getScrollX();
			y += textView.getScrollY();

			Layout layout = textView.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickSpan[] link = spannable.getSpans(off, off, ClickSpan.class);
			return link.length > 0? link[0] : null;
		}
	}
}
