package usertask;

import androidx.annotation.NonNull;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.SignInfo;
import com.torbedor.read.kt.model.SignTotal;
import com.torbedor.read.kt.model.WelfareDetail;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;

import api.BaseRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a new user's tasks for the store's first channel from the welfare centre: the sign-in
 * days (as their total) and the reading task. The listener hears each part that came, or
 * onCleared when there is none (or the request failed).
 */
public class UserTaskCallback {

    public interface Listener {
        void onSignLoaded(@NonNull SignTotal signTotal);

        void onTaskLoaded(@NonNull ReadTaskList readTaskList);

        void onCleared();
    }

    public Listener listener;

    /** Keeps the listener and asks for the tasks at once. */
    public void setListener(Listener listener) {
        this.listener = listener;
        load();
    }

    public void load() {
        new BaseRepository().getService().getWelfareDetail("0").enqueue(new Callback<Result<WelfareDetail>>() {
            @Override
            public void onResponse(Call<Result<WelfareDetail>> call, Response<Result<WelfareDetail>> response) {
                Result<WelfareDetail> result = response.body();
                WelfareDetail detail = result != null && result.isOk() ? result.body : null;
                if (listener == null) {
                    return;
                }
                SignTotal signTotal = detail != null ? toSignTotal(detail.getSign_info()) : null;
                ReadTaskList readTask = detail != null ? detail.getRead_task_info() : null;
                if (signTotal == null && readTask == null) {
                    listener.onCleared();
                    return;
                }
                if (signTotal != null) {
                    listener.onSignLoaded(signTotal);
                }
                if (readTask != null) {
                    listener.onTaskLoaded(readTask);
                }
            }

            @Override
            public void onFailure(Call<Result<WelfareDetail>> call, Throwable t) {
                if (listener != null) {
                    listener.onCleared();
                }
            }
        });
    }

    /** Signed today when today's day is signed; the amount is what all the days give together. */
    public static SignTotal toSignTotal(SignInfo info) {
        if (info == null || info.getSignDateList() == null || info.getSignDateList().isEmpty()) {
            return null;
        }
        SignTotal total = new SignTotal();
        for (SignDate date : info.getSignDateList()) {
            total.signTotalAmount += date.currentGift;
            if (date.today == 1 && date.signStatus == 2) {
                total.isSign = true;
            }
        }
        return total;
    }
}
