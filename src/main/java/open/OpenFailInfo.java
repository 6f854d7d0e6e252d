package open;

/**
 * Why the reader could not open a book: the fail code and message it reports.
 */
public class OpenFailInfo {
    public int failCode;
    public String failMessage;
}
