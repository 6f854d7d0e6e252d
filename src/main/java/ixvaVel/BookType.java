/*
 * Holds two integer type constants: 1 for a book and 3 for a folder.
 */
package ixvaVel;

public class BookType {

    public static final int TYPE_BOOK = 1;
    public static final int TYPE_FOLDER = 3;
}
