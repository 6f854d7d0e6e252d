/*
 * Holds a name and a url plus an enabled flag that starts true. CategoryNode and ShowEntry extend
 * it and fill these fields through the setters when parsing JSON.
 */
package app.model;

public class BaseItem {
    public String url;
    public String name;
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
