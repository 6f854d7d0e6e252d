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

    public ChapterNode() {
    }

    public ChapterNode(String name, String localName, int level) {
        this.mName = name;
        this.localName = localName;
        this.mLevel = level;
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
