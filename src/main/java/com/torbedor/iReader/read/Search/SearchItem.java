package com.torbedor.iReader.read.Search;

/**
 * One hit of an in-book search: its start and end positions and the text around it.
 */
public class SearchItem {
    public String mSearchPositionS;
    public String mSearchPositionE;
    public String mSearchSummary;
}
