/*
 * Fetches mission reward data asynchronously and turns it into a flat list of rows for the
 * fragment, which must implement MissionRewardListener. The rows start with a user header carrying
 * the level. Then, for each task type present, come a section header and rows from
 * MissionRewardItemBean.createTaskBean, and the list ends with a row of type 10. A failure
 * callback, or a null or not-ok response, calls onDismiss; a cancelled call, and a response that
 * arrives while the view is detached, produce no callback.
 */
package app.welfare;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bookstore.list.BasePresenter;
import app.mission.api.MissionApi;
import app.reward.MissionRewardListener;

public class MissionRewardPresenter extends BasePresenter {
  public MissionRewardListener rewardView;
  public MissionApi rewardModel;

  public MissionRewardPresenter(BookStoreFragmentBase fragment) {
    super(fragment);
    // The cast throws ClassCastException during construction if the fragment does not implement
    // MissionRewardListener.
    this.rewardView = (MissionRewardListener) fragment;
    this.rewardModel = new MissionApi();
  }

  public void loadMissionRewards() {
    rewardModel.getMissionReward().enqueue(new Callback<Result<MissionRewardBean>>() {
      @Override
      public void onResponse(Call<Result<MissionRewardBean>> call,
                             Response<Result<MissionRewardBean>> response) {
        // When isViewAttached reports false, the callback returns without telling the listener
        // anything.
        if (!isViewAttached()) {
          return;
        }
        if (response == null || response.body() == null || !response.body().isOk()) {
          if (rewardView != null) {
            rewardView.onDismiss();
          }
        } else {
          MissionRewardBean missionRewardBean = response.body().body;

          List<MissionRewardItemBean> data = new ArrayList<>();
          MissionRewardItemBean userHeader = new MissionRewardItemBean();
          // Row type 0 is the user header; section headers use 1 to 8 and the closing row uses 10.
          userHeader.type = 0;
          userHeader.level = missionRewardBean.level;
          data.add(userHeader);

          List<MissionRewardTaskBean> type261 = new ArrayList<>();
          List<MissionRewardTaskBean> type262 = new ArrayList<>();
          List<MissionRewardTaskBean> type263 = new ArrayList<>();
          List<MissionRewardTaskBean> type264 = new ArrayList<>();
          List<MissionRewardTaskBean> type265 = new ArrayList<>();
          List<MissionRewardTaskBean> type266 = new ArrayList<>();
          List<MissionRewardTaskBean> type267 = new ArrayList<>();
          List<MissionRewardTaskBean> type1010 = new ArrayList<>();
          // Tasks are bucketed by type_id, keeping server order within each bucket. Any type_id
          // other than the eight listed is dropped.
          for (int i = 0; i < missionRewardBean.list.task_list.size(); i++) {
            MissionRewardTaskBean task = missionRewardBean.list.task_list.get(i);
            switch (task.type_id) {
              case 261:
                type261.add(task);
                break;
              case 262:
                type262.add(task);
                break;
              case 263:
                type263.add(task);
                break;
              case 264:
                type264.add(task);
                break;
              case 265:
                type265.add(task);
                break;
              case 266:
                type266.add(task);
                break;
              case 267:
                type267.add(task);
                break;
              case 1010:
                type1010.add(task);
                break;
            }
          }

          // Sections follow a fixed order: 263, 1010, 264, 266, 261, 262, 265, 267, with header
          // types 1 to 8 in that order, and empty buckets add no header. For example, tasks of
          // types 261 and 263 give: header 0, header 1, the 263 rows, header 5, the 261 rows, and
          // the type-10 row.
          if (type263.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 1;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type263));
          }

          if (type1010.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 2;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type1010));
          }

          if (type264.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 3;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type264));
          }

          if (type266.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 4;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type266));
          }

          if (type261.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 5;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type261));
          }

          if (type262.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 6;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type262));
          }

          if (type265.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 7;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type265));
          }

          if (type267.size() > 0) {
            MissionRewardItemBean header = new MissionRewardItemBean();
            header.type = 8;
            data.add(header);
            data.addAll(MissionRewardItemBean.createTaskBean(type267));
          }
          // The user header is always in data at this point, so the type-10 row is always
          // appended.
          if(data.size() > 0) {
            MissionRewardItemBean placeholder = new MissionRewardItemBean();
            placeholder.type = 10;
            data.add(placeholder);
          }
          if (rewardView != null) {
            // The listener receives both the raw bean and the built rows.
            rewardView.onRewardReceived(missionRewardBean, data);
          }
        }
      }

      @Override
      public void onFailure(Call<Result<MissionRewardBean>> call, Throwable t) {
        // A cancelled call produces no callback to the view.
        if (call.isCanceled()) {
          return;
        }
        if (rewardView != null) {
          rewardView.onDismiss();
        }
      }
    });
  }
}
