package app.event;

/**
 * 搜索判断关键字 常量信息
 *
 */
public class SearchJudgeConstants {
    // 存储搜索关键字
    public static final String SEARCH_JUDGE_KEY = "searchresult_judge";

    // 存储搜索关键字(tjss)
    public static final String SEARCH_JUDGE_TJSS_KEY = "searchresult_judge_tjss";
}
