/*
 * A Serializable record for one scanned file, or for a header row in the shelf list. Only size,
 * path, modifiedTime and type are serialized; the display and state fields are transient and come
 * back as defaults after deserialization. A header row has rowKind 1 and carries only groupChar.
 * The type predicates and mapToSortIndex interpret the numeric type code.
 */
package app.localsearch;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;

/**
 * @ClassName: ShelfItem
 * @Description: 本地书架文件信息Vo包装类
 */
public final class ShelfItem implements Serializable {
	/**
	 * Static constants are never serialized, so transient on them changes nothing.
	 */
	public final static transient int TYPE_NONE = 0;
	public final static transient int TYPE_BOOK = 1;
	public final static transient int TYPE_FOLDER = 2;
	public final static transient int TYPE_THREE = 3;
	public final static transient int TYPE_FOUR = 4;
	public final static transient int TYPE_TWENTY = 20;
	public final static transient int TYPE_NINETEEN = 19;
	public final static transient int TYPE_EIGHTEEN = 18;
	public final static transient int TYPE_SEVENTEEN = 17;
	public final static transient int TYPE_SIXTEEN = 16;
	public final static transient int TYPE_FIFTEEN = 15;
	public final static transient int TYPE_FOURTEEN = 14;
	public final static transient int TYPE_THIRTEEN = 13;
	public final static transient int TYPE_TWENTY_TWO = 22;
	public final static transient int TYPE_TWENTY_ONE = 21;
	public final static transient int TYPE_TEN = 10;
	public final static transient int TYPE_TWELVE = 12;
	public final static transient int TYPE_ELEVEN = 11;
	public final static transient int TYPE_NINE = 9;
	public final static transient int TYPE_FIVE = 5;
	public final static transient int TYPE_SIX = 6;
	public final static transient int TYPE_SEVEN = 7;
	public final static transient int TYPE_EIGHT = 8;
	/**
	 * Fixed so existing serialized data keeps reading; changing it makes old streams fail to
	 * deserialize.
	 */
	public final static long serialVersionUID = 6684529284334181044L;
	public long size;
	/**
	 * Defaults to empty, which is how header rows are recognised and skipped during shelf
	 * matching.
	 */
	public String path = "";
	/**
	 * Holds the native scan time after BookScanTask multiplies it by 1000.
	 */
	public long modifiedTime;
	public int type;
	public  transient String pinyin;
	public  transient String fileName;
	/**
	 * 0 marks a file row and 1 a header row.
	 */
	public transient int rowKind = 0;
	public transient boolean onShelf;
	/**
	 * For letter grouping this is '#' or 'A' to 'Z'; for time grouping it holds the value from
	 * StorageUtil.getTimeRange.
	 */
	public  transient char groupChar;
	public transient boolean selected;

	public boolean isTypeTwo() {
		if(this.type==ShelfItem.TYPE_FOLDER){
			return true;
		}
		return false;
	}

	public boolean isHeader() {
		return rowKind==1;
	}
	public boolean isTypeFive() {
		return type==TYPE_FIVE;
	}
	public boolean isTypeFour(){
		return type==TYPE_FOUR;
	}

	/**
	 * Maps type codes to a sort rank, e.g. TYPE_FOUR gives 1 and TYPE_FOLDER gives 3; unmatched
	 * codes such as TYPE_NONE, TYPE_BOOK, TYPE_SIX, TYPE_SEVEN and TYPE_NINE get 11.
	 */
	public int mapToSortIndex(){
		if (TYPE_FOLDER == type) {
			return 3;
		}else if (TYPE_THREE == type) {
			return 4;
		}else if (TYPE_FOUR == type) {
			return 1;
		}else if (TYPE_FIVE == type) {
			return 2;
		}else if (TYPE_TEN == type) {
			return 5;
		}else if ((TYPE_EIGHT == type)) {
			return 8;
		} else if ((TYPE_EIGHT == type)) {
			return 8;
		}else if (TYPE_ELEVEN == type) {
			return 9;
		}else if (ShelfItem.TYPE_TWELVE == type) {
			return 12;
		}else if (ShelfItem.TYPE_THIRTEEN == type) {
			return 14;
		}else if (ShelfItem.TYPE_FOURTEEN == type) {
			return 15;
		}else if (ShelfItem.TYPE_FIFTEEN == type) {
			return 16;
		}else if (ShelfItem.TYPE_SIXTEEN == type) {
			return 17;
		}else if (ShelfItem.TYPE_SEVENTEEN == type) {
			return 18;
		}else if (ShelfItem.TYPE_EIGHTEEN == type) {
			return 19;
		}else if (ShelfItem.TYPE_NINETEEN == type) {
			return 20;
		}else if (ShelfItem.TYPE_TWENTY == type) {
			return 21;
		}else if (ShelfItem.TYPE_TWENTY_ONE == type) {
			return 22;
		}else if (ShelfItem.TYPE_TWENTY_TWO == type) {
			return 25;
		}
		return 11;
	}

	/**
	 * True exactly for codes 13 through 21 inclusive.
	 */
	public boolean isTypeInRange() {
		return 	this.type==ShelfItem.TYPE_THIRTEEN
				||this.type==ShelfItem.TYPE_FOURTEEN
				||this.type==ShelfItem.TYPE_FIFTEEN
				||this.type==ShelfItem.TYPE_SIXTEEN
				||this.type==ShelfItem.TYPE_SEVENTEEN
				||this.type==ShelfItem.TYPE_EIGHTEEN
				||this.type==ShelfItem.TYPE_NINETEEN
				||this.type==ShelfItem.TYPE_TWENTY
				||this.type==ShelfItem.TYPE_TWENTY_ONE;

	}

	public boolean isOnShelf() {
		return onShelf;
	}

	public boolean isTypeTwentyTwo() {
		if(this.type==ShelfItem.TYPE_TWENTY_TWO){
			return true;
		}
		return false;
	}

	public final boolean isTypeTen() {
		return type==ShelfItem.TYPE_TEN;
	}

	public boolean isTypeTwelve() {
		return type==TYPE_TWELVE;
	}

	/**
	 * "/a/b.txt" gives "/a/"; a path with no slash gives "" because lastIndexOf returns -1.
	 */
	public String getDirectory(){
		return this.path.substring(0,this.path.lastIndexOf("/")+1);
	}

	public boolean isTypeThree() {
		return type==ShelfItem.TYPE_THREE;
	}

	/**
	 * A null file is ignored; if deriving the name or pinyin throws, the path may already be
	 * updated while fileName and pinyin keep older values.
	 */
	public void setFile(File file) {
		if (file == null)
			return;
		try {
			this.path = file.getAbsolutePath();
			this.fileName = FILE.getNameNoPostfix(path);
			ShelfItem f = this;
			f.pinyin = core.getPinYinStr(f.fileName);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

}
