package app.callback;

/** Told when the icon edit screen has opened (the album list then drops its "working" dialog). */
public interface EditorOpenListener {
    void onEditorOpened();
}
