/*
 * Same display fields as ReaderSettings, except that tags is an array that starts empty, plus its
 * own enabled flag that starts true.
 */
package app.model;

public class SettingsItem extends Record {
    public String title = "";
    public String subtitle = "";
    public String[] tags = {};
    public String description = "";
    public String iconUrl = "";
    public boolean enabled = true;
}
