/*
 * Builds a dialog whose body is a message text and a switch, inflated from shake_dialog_conent.
 * initView runs in the constructor after super, and it assigns the messageView and switchButton
 * fields that the base class methods depend on. Showing the dialog first runs the base show, which
 * vibrates, and then records an analytics event through BEvent.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public class ShakeDialog extends ContextMenuDialog {

    public ShakeDialog(Context context, int resStyle) {
        super(context, resStyle);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.shake_dialog_conent, null);
        messageView = (TextView) contentView.findViewById(R.id.shake_tv);
        switchButton = (Line_SwitchButton) contentView.findViewById(R.id.shake_switch);
        switchButton.setSubjectColor(context.getResources().getColor(R.color.night_color));
        setBodyView(contentView);
        switchButton.setBackgroundDrawable(contentView.getResources().getDrawable(R.drawable.bg_list_selector));

    }

    @Override
    public void show() {
        super.show();
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_show", null);
    }
}
