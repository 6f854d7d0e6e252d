/*
 * Tree node with a parent, a label and a level starting at 0.
 */
package model;

public class NodeInfo extends BaseBean {
    public BaseBean parent = null;
    public String label = "";
    public int level = 0;
}
