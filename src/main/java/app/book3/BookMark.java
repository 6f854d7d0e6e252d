/*
 * Plain bookmark record that ties a position string, a short excerpt, a type, a percent and a
 * timestamp to a book id; each setter simply assigns its field.
 */
package app.book3;

public class BookMark {
	public long id;
	public long bookId;
	public String position;
	public String content;
	public int type;
	public float percent;
	public long time;		

	public void setId(long id){
		this.id =id;
	}
	
	public void setTime(long time){
		this.time=time;
	}
	public void setBookId(long bookId){
		this.bookId = bookId;
	}
	public void setContent(String content){
		this.content=content;
	}
	public void setType(int type){
		this.type=type;
	}
	public void setPosition(String position){
		this.position=position;
	}
	public void setPercent(float perCent){
		this.percent=perCent;
	}
}
