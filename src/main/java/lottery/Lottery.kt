package lottery

import com.torbedor.iReader.tools.LOG

/**
 * Marks that the lottery entry was reached before the activity info is fetched; [from] names the
 * entry ("" when none).
 */
fun doAchieveLottery(from: String) {
    LOG.I("lottery", "doAchieveLottery from=$from")
}
