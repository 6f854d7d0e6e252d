/*
 * Holds three popup state codes (idle 100, loading 200, done 300) and a single shared instance.
 */
package app.ui.popup2;

import org.jetbrains.annotations.NotNull;

public final class PopupState {
    @NotNull
    public static final PopupState INSTANCE  = new PopupState();
    public static final int STATE_IDLE  = 100;
    public static final int STATE_LOADING  = 200;
    public static final int STATE_DONE  = 300;
}
