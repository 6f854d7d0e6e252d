/*
 * EBK2 reader that only reports format 8, which isPagedType treats as paged.
 */
package app.book3;

public class Ebk2Book extends ReadBookBase {
    public Ebk2Book(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookFormat() {
        return 8;
    }
}
