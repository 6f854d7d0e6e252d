/*
 * Plain data holder for one chapter's purchase details: ids, price and fee unit, chapter span,
 * expiry, user name and whether payment is needed, with a toString() listing each field.
 */
package app.chapter.download;

/** 章节购买信息。 */
public class ChapterPurchaseInfo {

    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_4 = 4;
    public static final int CODE_8 = 8;
    public static final int CODE_16 = 16;
    public static final int CODE_32 = 32;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    /**
     * Same value as CODE_103, so comparisons cannot tell the two apart.
     */
    public static final int CODE_103_ALT = 103;
    /**
     * Stays CODE_0 until set.
     */
    public int errorCode = 0;

    public int serverCode;

    public int bookId;

    public int chapterId;

    public String expiredTime;

    public int feeUnit;

    public int chapterPrice;

    public int chapterBegin;

    public int chapterCount;

    /** true:需要付费  false:不需要付费 */
    public boolean isNeedPurchased;

    public int type;

    public String userName;

    @Override
    public String toString() {
        return "EBKDrmBean{" +
                "errorCode=" + errorCode +
                ", serverCode=" + serverCode +
                ", bookId=" + bookId +
                ", chapterId=" + chapterId +
                ", userName='" + userName + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", feeUnit=" + feeUnit +
                ", chapterPrice=" + chapterPrice +
                ", chapterBegin=" + chapterBegin +
                ", chapterCount=" + chapterCount +
                ", isNeedPurchased=" + isNeedPurchased +
                ", type=" + type +
                '}';
    }

    public boolean isFeeUnitTen() {
        // Only a fee unit of exactly 10 counts.
        return feeUnit == 10;
    }
}
