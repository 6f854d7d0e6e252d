/*
 * API result for one page, holding the total count, page index, page size, start position and a
 * typed body.
 */
package booklist;

public class PageState<T> extends ApiResult2 {

    // 总数
    public int total;
    // 下标
    public int index;
    // 每页个数
    public int size;
    public int startPos;

    public T body;

}
