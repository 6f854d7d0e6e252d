/*
 * Provides a base dialog that vibrates on show and exposes its bottom buttons, message text and
 * switch. The constructor gets the vibrator, applies the button colors and then tints the right
 * button. The button getters look views up in rootLayout and fall back to a new detached TextView,
 * so listeners set on the fallback view have no effect. messageView and switchButton start as
 * null; a subclass must assign them, as ShakeDialog does, before setMessage, isSwitchOn,
 * setSwitchListener or setSwitchLabel are called.
 */
package app.dialog;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;
import listener.CheckChangeListener;

public class ContextMenuDialog extends ZYContextMenu {
    public TextView messageView;
    public Line_SwitchButton switchButton;
    public View contentView;
    public Vibrator vibrator;

    public ContextMenuDialog(Context context, int resStyle) {
        super(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        initColors(resStyle);
        if (getRightButton() != null) {
            getRightButton().setTextColor(getContext().getResources().getColorStateList(R.color.select_color_enable_mdcolor_alphamd));
        }
    }

    @Override
    public void initButtons2() {
    }

    public TextView getMiddleButton() {
        try {
            // Returns the middle button when the layout has one, and otherwise the left view. That
            // means in a layout without a middle button, the left view is served here rather than
            // by getLeftButton.
            if (rootLayout.findViewById(R.id.dialog_bottom_middle) != null) {
                return (TextView) rootLayout.findViewById(R.id.dialog_bottom_middle);
            } else return (TextView) rootLayout.findViewById(R.id.dialog_bottom_left);
        } catch (Exception e) {
            return new TextView(getContext());
        }
    }

    public TextView getRightButton() {
        try {
            // findViewById returns null when the id is absent, which is why callers check for
            // null; only an exception falls back to a new view.
            return (TextView) rootLayout.findViewById(R.id.dialog_bottom_right);
        } catch (Exception e) {
            return new TextView(getContext());
        }
    }

    public TextView getLeftButton() {
        try {
            // The left view is returned only when a middle button exists; otherwise
            // getMiddleButton already serves it, so this returns a detached view to avoid binding
            // the same view twice.
            if (rootLayout.findViewById(R.id.dialog_bottom_middle) != null) {
                return (TextView) rootLayout.findViewById(R.id.dialog_bottom_left);
            } else {
                return new TextView(getContext());
            }
        } catch (Exception e) {
            return new TextView(getContext());
        }
    }

    public boolean isSwitchOn() {
        return switchButton.isChecked();
    }

    public void initColors(int style) {
        int unEnableColor = getContext().getResources().getColor(R.color.select_color_enable_mdcolor_alphamd);
        int strokeColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        // Passes the style together with the disabled, stroke and title colors to the base class's
        // button setup.
        setButtonsFromResource(style, new Boolean[]{false, false, true}, unEnableColor, strokeColor, titleColor);
    }

    @Override
    public void show() {
        if (vibrator != null) {
            // 触发震动
            vibrator.vibrate(300);
        }
        super.show();
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }

    public void setSwitchListener(CheckChangeListener listener) {
        switchButton.setListenerCheck(listener);

    }

    public void setButtonsListener(View.OnClickListener listener) {
        if (getRightButton() != null) {
            getRightButton().setOnClickListener(listener);
        }
        if (getMiddleButton() != null) {
            getMiddleButton().setOnClickListener(listener);
        }
        if (getLeftButton() != null) {
            getLeftButton().setOnClickListener(listener);
        }
    }

    public void setSwitchLabel(String label, boolean on) {
        switchButton.setTitle(label);
        switchButton.setChecked(on);
    }
}
