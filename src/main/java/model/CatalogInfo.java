/*
 * Table-of-contents data made of label strings, chapter entries and position marks, each mark
 * naming a label with start and end offsets. Both arrays start empty, while marks stays null until
 * assigned.
 */
package model;

import java.util.ArrayList;

public class CatalogInfo {
    public String[] labels = new String[0];
    public ChapterInfo[] chapters = new ChapterInfo[0];

    public ArrayList<PositionMark> marks;
    public static class ChapterInfo extends BaseBean {
        public int index;
        public String subtitle;
        public String title;
        public String name;
        public String content;
        public String filePath;
    }

    public static class PositionMark {
        public String label;
        public int start;
        public int end;
        public PositionMark(String label, int start, int end) {
            this.label = label;
            this.start = start;
            this.end = end;
        }
    }
}
