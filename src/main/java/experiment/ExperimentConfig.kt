package experiment

import api.ConfigRepository
import app.view.launchSafely

/**
 * Experiment switches read from the server's A/B test items. "1" in recBookSheetSwitch turns off
 * the recommended book sheet after a welfare sign-in; until the server answers it is "0".
 */
object ExperimentConfig {
    const val KEY_REC_BOOK_SHEET = "rec_book_sheet_switch"

    @Volatile
    var recBookSheetSwitch: String = "0"

    fun refresh() {
        launchSafely {
            val result = ConfigRepository().getAbTestItemsByGroup(KEY_REC_BOOK_SHEET)
            if (result.isOk()) {
                result.body?.firstOrNull { it.functionKey == KEY_REC_BOOK_SHEET }
                    ?.operation?.id?.let { recBookSheetSwitch = it.toString() }
            }
        }
    }
}
