package com.torbedor.read.kt.bookdetail.model;

import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;

import java.util.List;

/** One page of a book's chapter list (GET /store/book/chapters). */
public class BookChapterListBean {
    public List<ChapterBean> data;
    public PageInfoBean page;

}
