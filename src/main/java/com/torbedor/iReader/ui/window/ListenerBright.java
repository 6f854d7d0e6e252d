package com.torbedor.iReader.ui.window;

/** The brightness controls: the slider (0-100), the night switch and the follow-system switch. */
public interface ListenerBright {
    void onChangeBright(float bright);

    void onSwitchNight(boolean night);

    void onSwitchSys(boolean sys);
}
