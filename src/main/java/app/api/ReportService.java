package app.api;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The report calls of the app: the reading report of app.report.ReportService, the task report
 * (a finished task of the user centre: its type, state and data) and the reader's chapter score.
 */
public class ReportService extends app.report.ReportService {

    public interface TaskReportApi {
        @POST
        @FormUrlEncoded
        Call<Result> reportTask(@Url String url, @Field("type") int type, @Field("status") int status,
                                @Field("data") String data);

        @POST("/activity/data/report")
        @FormUrlEncoded
        Call<Result> reportActivityData(@Field("bookId") int bookId, @Field("chapterId") int chapterId,
                                        @Field("dataType") int dataType);
    }

    private final RetrofitApi<TaskReportApi> taskApi = new RetrofitApi<TaskReportApi>() {
        @Override
        public Class<TaskReportApi> getServiceClass() {
            return TaskReportApi.class;
        }
    };

    private TaskReportApi getTaskApi() {
        return taskApi.getService();
    }

    /** The day's reading data (report type 0 from the task manager, 1 for the use time). */
    public Call<ResponseBody> reportReading(String readData, String uid, int reportType) {
        return postReadReport(readData, uid, reportType);
    }

    public Call<Result> reportTask(int taskType, int status, String data) {
        return getTaskApi().reportTask(URL.appendUserParams(URL.TASK_REPORT_URL), taskType, status, data);
    }

    public Call<Result> submitTaskReport(int taskType, int status, String data) {
        return reportTask(taskType, status, data);
    }

    /** The score (1 to 5) the reader gave the chapter at its end. */
    public Call<Result> submitChapterScore(int bookId, int chapterId, int score) {
        return getTaskApi().reportActivityData(bookId, chapterId, score);
    }
}
