/*
 * Plain holder of a path and an int array of offsets.
 */
package app.book3;

public class ResourceData {
    public int[] offsets;
    public String path;
}
