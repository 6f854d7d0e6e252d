package app.chapter.parser;

import com.torbedor.iReader.JNI.parser.ChapterItem;

/**
 * A chapter of a CHM/LIT table of contents: its name and level, the page it opens (localName) and
 * its place in the tree. A node with children opens to them in the chapter list (isLeaf() is true
 * for such a node, as the chapter list reads it); the others open their page.
 */
public class ChapterNode extends ChapterItem {
    public String localName;
    public boolean hasChildren;
    public int childIndex = -1;
    public int parentIndex = -1;
    public boolean expanded;
    /** The chapter being read (marked by the chapter list). */
    public boolean current;
    /** The ".." entry of a folder listing: back to the book's root. */
    public static final ChapterNode ROOT = new ChapterNode("..", "/", true);

    public ChapterNode() {
    }

    public ChapterNode(String name, String localName, int level) {
        this.mName = name;
        this.localName = localName;
        this.mLevel = level;
    }

    /** An entry of a folder listing: its name, its path and whether it is a folder. */
    public ChapterNode(String name, String localName, boolean folder) {
        this.mName = name;
        this.localName = localName;
        this.hasChildren = folder;
    }

    /** What identifies the chapter: the page it opens. */
    public String getKey() {
        return localName;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getFilePath() {
        return localName;
    }

    public String getChapterPath() {
        return localName;
    }

    public boolean isLeaf() {
        return hasChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
