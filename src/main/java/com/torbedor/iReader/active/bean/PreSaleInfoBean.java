package com.torbedor.iReader.active.bean;

/**
 * A pre-sale of a book: the page (title picture, title, text, start and end), the book (cover,
 * name, author, description), the voucher a pre-order gives, and whether pre-ordering is open.
 */
public class PreSaleInfoBean implements java.io.Serializable {
    public int id;
    public String title;
    public String title_pic;
    public String desc;
    public String start_time;
    public String end_time;
    public int book_id;
    public String book_name;
    public String book_author;
    public String bookdescription;
    public String pic;
    public String voucher;
    public boolean status;
    /** 0 when the pre-sale was found. */
    public int code;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getTitle_pic() { return title_pic; }
    public String getDesc() { return desc; }
    public String getStart_time() { return start_time; }
    public String getEnd_time() { return end_time; }
    public int getBook_id() { return book_id; }
    public String getBook_name() { return book_name; }
    public String getBook_author() { return book_author; }
    public String getBookdescription() { return bookdescription; }
    public String getPic() { return pic; }
    public String getVoucher() { return voucher; }
    public boolean isStatus() { return status; }
    public int getCode() { return code; }
}
