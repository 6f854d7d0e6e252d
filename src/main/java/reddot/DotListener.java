/*
 * Receives the whole id-keyed item map after RedDotManager replaces or changes it.
 */
package reddot;

import java.util.HashMap;

public interface DotListener {
     void onItemsChanged(HashMap<String, DotItem> items);
}
