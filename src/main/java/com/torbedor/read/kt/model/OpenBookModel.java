package com.torbedor.read.kt.model;

/**
 * What to open: a book (id, type, name), the chapter, where the request came from and deep-link data.
 */
public class OpenBookModel implements java.io.Serializable {
    public String bookId;
    public String fullName;
    public String prePageInfo;
    public String deepLinkUrl;
    public String deepLinkSource;
    public String deep_link;
    public String filePathName;
    public String fromPage;
    public String fromPageType;
    public String fromPageKey;
    public int chapId;
    public int bookType;
    public int requestCode;
    public boolean openBook;
    public boolean skipDetail;
    public boolean deepLink;

    public OpenBookModel(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPrePageInfo() {
        return prePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getDeepLinkSource() {
        return deepLinkSource;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public String getFilePathName() {
        return filePathName;
    }

    public void setFilePathName(String filePathName) {
        this.filePathName = filePathName;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public String getFromPageKey() {
        return fromPageKey;
    }

    public void setFromPageKey(String fromPageKey) {
        this.fromPageKey = fromPageKey;
    }

    public int getChapId() {
        return chapId;
    }

    public void setChapId(int chapId) {
        this.chapId = chapId;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isOpenBook() {
        return openBook;
    }

    public void setOpenBook(boolean openBook) {
        this.openBook = openBook;
    }

    public boolean isSkipDetail() {
        return skipDetail;
    }

    public void setSkipDetail(boolean skipDetail) {
        this.skipDetail = skipDetail;
    }

    public boolean isDeepLink() {
        return deepLink;
    }

    public void setDeepLink(boolean deepLink) {
        this.deepLink = deepLink;
    }

    public boolean is_deep_link() {
        return deepLink;
    }

    public void set_deep_link(boolean deepLink) {
        this.deepLink = deepLink;
    }

    @Override
    public String toString() {
        return "OpenBookModel{bookId=" + bookId + ", chapId=" + chapId + ", bookType=" + bookType + ", fullName=" + fullName
                + ", openBook=" + openBook + ", deepLinkUrl=" + deepLinkUrl + ", fromPage=" + fromPage + "}";
    }
}
