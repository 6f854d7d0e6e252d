package com.torbedor.iReader.DB;

import java.util.ArrayList;
import java.util.List;

/** The reading time per book and day, as it is uploaded: today and the days before. */
public class ReadTimeUploadBean {
    private ReportBean today;
    private List<ReportBean> history = new ArrayList<>();

    public ReportBean getToday() {
        return today;
    }

    public void setToday(ReportBean today) {
        this.today = today;
    }

    public List<ReportBean> getHistory() {
        return history;
    }

    public void addHistory(ReportBean day) {
        history.add(day);
    }

    /** One day and the books read on it. */
    public static class ReportBean {
        private String day;
        private List<BookBean> book = new ArrayList<>();

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<BookBean> getBook() {
            return book;
        }

        public void addBook(BookBean bookBean) {
            book.add(bookBean);
        }
    }

    /** One book and the seconds it was read. */
    public static class BookBean {
        private int bookID;
        private String bookname;
        private int time;

        public int getBookID() {
            return bookID;
        }

        public void setBookID(int bookID) {
            this.bookID = bookID;
        }

        public String getBookname() {
            return bookname;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
