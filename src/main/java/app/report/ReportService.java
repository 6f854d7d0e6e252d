/*
 * Builds a signed read report call. It puts the three form values into a map and has RequestSigner
 * build header values from that map. It then passes those headers and the same values to
 * ReportApi.postReport.
 */
package app.report;

import app.api.RequestSigner;
import app.api.RetrofitApi;
import app.request.RequestHeader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 新增上报的 api 接口service
 */

public class ReportService extends RetrofitApi<ReportApi> {
    @Override
    public Class<ReportApi> getServiceClass() {
        return ReportApi.class;
    }


    public Call<ResponseBody> postReadReport(String readData, String uid, int reportType) {
        Map<String, String> params = new HashMap<>();
        params.put("read_data", readData);
        params.put("uid", uid);
        params.put("report_type", String.valueOf(reportType));
        RequestHeader header = RequestSigner.buildSignedRequest(false, params);
        return getService().postReport(header.sign, header.client, header.timestamp, readData, uid, reportType);
    }

}
