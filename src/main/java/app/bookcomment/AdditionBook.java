/*
 * Book attached to a comment, adding poster nickname, remark, like count and comment id.
 */
package app.bookcomment;

public class AdditionBook extends BookSummary {
	public String nickName;
	public String remark = "";
	public String likeCount;
	public String commentId;
}
