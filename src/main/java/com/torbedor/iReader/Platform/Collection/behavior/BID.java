package com.torbedor.iReader.Platform.Collection.behavior;

/** Values the reader logs: where a panel was shown, and why listening stopped. */
public class BID {
    public enum ShowPosition {
        bookview,
        bookview_top_menu
    }

    /** notRecord stops without logging a reason. */
    public enum StopReason {
        notRecord,
        reachEnd,
        fee,
        back,
        menu,
        timeout
    }
}
