package ixvaVel;

/**
 * 书籍Model类
 */
public class BookMeta {

	/**
	 * Plain holder of cover, author, title and status. Unlike the other models here, it is not
	 * Serializable and has no update time.
	 */
	public String cover;
	public String author;
	public int status;
	public String title;


	public String getAuthor() {
		return author;
	}
	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}
	public String getCover() {
		return cover;
	}
	/**
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param cover the cover to set
	 */
	public void setCover(String cover) {
		this.cover = cover;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
