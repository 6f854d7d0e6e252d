/*
 * Callback carrying an int kind and a String name; kinds are 1 and 2.
 */
package app.ui.listener;

public interface NamedIndexListener {

    int KIND_ONE = 1;
    int KIND_TWO = 2;

    void onNamedIndex(int kind, String name);
}
