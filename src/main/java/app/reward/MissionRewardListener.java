/*
 * Callback pair for a mission reward flow, receiving the reward response with its item list, and
 * dismissal.
 */
package app.reward;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

public interface MissionRewardListener {

    void onRewardReceived(MissionRewardBean response, List<MissionRewardItemBean> rewards);

    void onDismiss();
}
