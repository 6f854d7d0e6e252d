/*
 * Plain holder of public fields with no methods, read and written directly by other classes. Only
 * emptyText and tags start as empty strings; every other string starts null and every int starts
 * at 0, so readers must handle null for the rest.
 */
package app.booklist;

public class BookSearchParams {

    /**
     * Starts as an empty string, unlike the other text fields, which stay null until assigned.
     */
    public String            emptyText         = "";
    public String            continueText;
    public String            implementsText;
    public String            whileText;
    public String            shortText;
    public String            doText;

    public String            finalText;
    public String            forText;
    public String            intText;
    public String            syncText;
    public String            transientText;
    public String            newText;
    public String            throwText;
    public String            interfaceText;
    public String            doubleText;
    public String            ifText;

    /**
     * These codes start at 0 and stay there until a caller assigns them.
     */
    public int               classCode;
    public int               constCode;
    public int               volatileCode;
    public int               floatCode;

    public int               superCode;

    public int               strictCode;
    public int               instanceCode;

    // A book list as the book-list pages and BookApi read and write it.
    public String            id;
    public String            name;
    public String            description;
    public String            cover;
    public String            type;
    /**
     * Defaults to an empty string, so string operations on tags do not meet null even when no tags
     * were set.
     */
    public String            tags              = "";
    public String            createTime;
    public String            updateTime;
    public String            createBy;
    public String            userName;
    public String            userNick;
    public String            favoriteTime;
    /**
     * Held as text rather than a boolean, so callers compare strings to test it.
     */
    public String            isPublic;
    public int               bookCount;
    public int               likeNum;
    public int               commentNum;
    public int               favNum;
    public int               userLevel;

    // The channel a list was shown under, on the channel page.
    public String            classId;
    public String            className;
    /**
     * Also held as text rather than a boolean.
     */
    public String            hasMore;
    /**
     * total and size are plain counts that stay 0 until set.
     */
    public int               total;
    public int               size;

}
