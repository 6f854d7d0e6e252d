package app.booklist;

/**
 * Plain holder with no logic. Only emptyText starts with a value, the empty string. Other strings
 * start null and ints start at 0.
 */
public class BookSearchParams {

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

    public int               classCode;
    public int               constCode;
    public int               volatileCode;
    public int               floatCode;

    public int               superCode;

    public int               strictCode;
    public int               instanceCode;

}
