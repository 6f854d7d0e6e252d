/*
 * Scheduled retry: while a free-ad end time is stored, resends the reward report for its saved
 * placement.
 */
package app.adconfig

import ad2.AdPrefs

internal object ReportFreeAdRewardTask : () -> Unit {

    override fun invoke() {
        if (AdPrefs.getFreeAdEndTime() > 0) {
            val placement = AdPrefs.getFreeAdPlacement() ?: "免广-插页兜底底部"
            AdConfigRepository.instance.reportFreeAdReward(placement)
        }
    }
}
