/*
 * Parsed book list: identity, counts and permission flags sit in a meta object created with each
 * instance, while author, social and timing fields sit on the list itself.
 */
package app.bookcomment;

import java.util.ArrayList;

public class BookList{

	public BookListMeta meta  = new BookListMeta();

	public  String likable; 
	public  String favoriteAble; 
	public  String status;
	public ArrayList<BookSummary> relatedBooks;
	public  ArrayList<BookSummary> books;
	public  int bookCount;
	public  int userLevel;
	public  int commentNum; 
	public  String userNick; 
	public  String tags;
	public  String userName; 
	public  int type;
	public  int favNum; 
	public  int likeCount; 
	public  String createTime; 
	public  String updateTime; 
	public  String avatar; 
}
