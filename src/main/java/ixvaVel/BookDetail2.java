/*
 * Adds a summary string to the name, path and update time inherited through BookSource.
 */
package ixvaVel;

public class BookDetail2 extends BookSource {
    public static final long serialVersionUID = -594392571377366968L;
    public String summary;
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getSummary() {
        return summary;
    }
}
