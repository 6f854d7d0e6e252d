package com.torbedor.iReader.ui.extension.view;

/** The listeners of a horizontal tab line (HLineSwitchAnimation): a tab chosen by the user. */
public class LineSwitchHLinearLayout {

    public interface OnTabSwitchListener {
        void onTabSwitch(int position);
    }

    /** The same listener told of the chosen tab through onTabSelected. */
    public interface TabSwitchListener extends OnTabSwitchListener {
        void onTabSelected(int index);

        @Override
        default void onTabSwitch(int position) {
            onTabSelected(position);
        }
    }
}
