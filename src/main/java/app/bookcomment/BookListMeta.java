/*
 * Serializable core of a book list: id, name, description, totals and add/public flags.
 */
package app.bookcomment;

import java.io.Serializable;

/**
 * @function booklist 的元数据
 */
public class BookListMeta implements Serializable{
	public static final long serialVersionUID = 8440157263304885216L;
	public String listId;
	public String listName;
	public String description;
	public int total;
	public String canAdd;
	public String isPublic;
	public int bookCount;
}
