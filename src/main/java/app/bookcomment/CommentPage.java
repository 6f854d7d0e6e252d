/*
 * Merged comment listing: hot comments first, then new ones, plus each section's server count.
 */
package app.bookcomment;

import java.util.ArrayList;

public class CommentPage {
	public int hotCount;
	public int newCount;
	public ArrayList<BooklistSummary> comments = new ArrayList<BooklistSummary>();
}
