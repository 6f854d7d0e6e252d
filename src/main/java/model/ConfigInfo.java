/*
 * One setting as key, value, default and description, with an integer range that defaults to 0 to
 * 0.
 */
package model;

public class ConfigInfo extends BaseBean {
    public String key = "";
    public String value = "";
    public String defaultValue = "";
    public String description = "";
    public int minValue = 0;
    public int maxValue = 0;
}
