/*
 * Summary record with a count plus name, author, publisher, description and URL text.
 */
package model;

public class SummaryInfo extends BaseBean {
    public int count = 0;
    public String name = "";
    public String author = "";
    public String publisher = "";
    public String description = "";
    public String url = "";
}
