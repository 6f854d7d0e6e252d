/*
 * Records per-day reading and sign-in markers in PrefsStore and reads them back to decide how
 * today's reading started. Timestamps are stored as epoch milliseconds, and a record counts as
 * today's only when it formats to the same "MM-dd-yyyy" string as the current time. The record
 * functions write a time at most once per calendar day, so each key holds the day's first event.
 * computeSignInState compares the first sign-in time with the first read-page time, and
 * getReadFromSignCode maps its result to "1" or "2". A separate "time#code" string and a
 * retain-dialog timestamp follow the same today-only rule.
 */
package app.readtime

import app.tracking.PrefsStore
import app.util2.DateUtils

object ReadTimeSignState {

    /**
     * 返回 1: 处于一键签到流程中阅读, 返回 -1: 处于自身阅读中， 返回0：未开始阅读
     */
    fun computeSignInState() : Int {
        // A stored 0L formats to an epoch date, which never equals today, so a missing record
        // behaves like a record from another day.
        val today = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
        val enterReadPageTime = PrefsStore.getLong(enterReadPageTimeKey,0L)
        val firstEnterSignTime = PrefsStore.getLong(firstEnterSignTimeKey, 0L)
        // Both zero means neither record has ever been written.
        if (enterReadPageTime == 0L && firstEnterSignTime == 0L) {
            // 仍未开始阅读
            return 0
        }else {
            val enterDate = DateUtils.formatTime(enterReadPageTime, "MM-dd-yyyy")
            val signInDate = DateUtils.formatTime(firstEnterSignTime, "MM-dd-yyyy")

            // When both happened today, the earlier event decides: signing in at 09:00 and opening
            // the read page at 09:05 gives 1, while opening it at 08:00 and signing in at 09:00
            // gives -1; equal times give 1.
            if (today == signInDate && today == enterDate) {
                return if (enterReadPageTime >= firstEnterSignTime) {
                    1
                } else {
                    -1
                }
            }else if (today == signInDate || today == enterDate){
                // Only one record is from today, and a sign-in today takes priority over a
                // read-page entry today.
                return if (today == signInDate) {
                    // 记录有过一键签到阅读，所以进入阅读页也算签到阅读
                    1
                }else if (today == enterDate) {
                    -1
                }else {
                    0
                }
            }else {
                // Reached when neither record is from today, for example both from yesterday.
                return 0
            }
        }
    }

    //key_enter_read_from_sign_today -> xxxxx(date)#1(2)
    //签到1，非签到2
    const val readFromSignTodayKey = "key_enter_read_from_sign_today"

    /**
     * Holds the first sign-in time of the current day, written by recordFirstEnterSignTime.
     */
    const val firstEnterSignTimeKey = "key_first_enter_sign_time_today"

    /**
     * Holds the first read-page entry time of the current day, written by recordEnterReadPage.
     */
    const val enterReadPageTimeKey = "key_enter_read_page_time"

    /**
     * 获取今日阅读的场景
     */
    fun getReadFromSignCode() :String = if (computeSignInState() == 1) "1" else "2"

    /**
     * 记录今日首次触发一键签到的时间
     */
    fun recordFirstEnterSignTime(){

        // The default 0L never matches today, so the first call on a fresh install writes the
        // time.
        val lastTime = PrefsStore.getLong(firstEnterSignTimeKey,0L)
        try {
            // If formatting throws, the empty catch falls through and the current time is written.
            val currentTimeStr = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")
            if (currentTimeStr == DateUtils.formatTime(lastTime, "MM-dd-yyyy")){
                // Already recorded today, so the earlier time of day is kept.
                return
            }
        }catch (e : Exception){

        }
        // 今日首次一键签到，记录时间
        PrefsStore.putLong(firstEnterSignTimeKey,System.currentTimeMillis())
    }

    /**
     * Holds the time the retain dialog was last recorded as shown.
     */
    const val showRetainTodayKey = "key_show_read_time_task_retain_today"

    /**
     * 记录今天弹出过挽留弹窗
     */
    fun recordRetainTodayShown() {

        val retainTodayShowTime = PrefsStore.getLong(showRetainTodayKey,0L)

        try {

            val todayDateStr = DateUtils.formatTime(System.currentTimeMillis(),"MM-dd-yyyy")
            // Same once-per-day rule as the other record functions; a failure in the check leads
            // to a write.
            if (todayDateStr == DateUtils.formatTime(retainTodayShowTime, "MM-dd-yyyy")) {
                return
            }


        }catch (e:Exception){

        }
        PrefsStore.putLong(showRetainTodayKey,System.currentTimeMillis())


    }

    /**
     * 今天是否弹出过挽留弹窗
     */
    fun isRetainShownToday() : Boolean {
        val retainTodayShowTime = PrefsStore.getLong(showRetainTodayKey,0L)

        try {
            // Any exception counts as not shown today.
            val todayDateStr = DateUtils.formatTime(System.currentTimeMillis(),"MM-dd-yyyy")
            if (todayDateStr == DateUtils.formatTime(retainTodayShowTime, "MM-dd-yyyy")) {
                return true
            }else {
                return false
            }
        }catch (e:Exception){
            return false
        }
    }

    /**
     * 获取今日是否处于签到中
     * 0：处于中立阅读模式
     * 1：处于签到模式
     * 2：处与非签到阅读模式
     */
    fun getReadFromSignState() : Int {
        // The stored value has the form "<epoch millis>#<code>".
        val s = PrefsStore.getString(readFromSignTodayKey,"")
        if (s.isNullOrBlank()) return 0
        val split = s.split("#")

        // Any value without exactly one '#', such as "123#1#x", is treated as neutral.
        if (split.size != 2) return 0

        val date = split[0]
        val signState = split[1]


        val isToday = try {
                // A non-numeric time part throws and the catch returns 0.
                val dateTime = date.toLong()
                DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy") == DateUtils.formatTime(dateTime, "MM-dd-yyyy")

        }catch (e:Exception){
            return 0
        }

        if (!isToday){
            return 0
        }

        // 不为1代表非签到阅读
        if (signState != "1"){
            // Any code other than "1" from today, such as "2", means non-sign-in reading.
            return 2
        }

        return 1
    }

    /**
     * 记录今日首次进入阅读页的时间
     */
    fun recordEnterReadPage(){

        // Same once-per-day write as recordFirstEnterSignTime, so this keeps the day's earliest
        // read-page entry.
        val lastTime = PrefsStore.getLong(enterReadPageTimeKey,0L)

        try {

            val currentTimeStr = DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy")

            if (currentTimeStr == DateUtils.formatTime(lastTime, "MM-dd-yyyy")){
                // 非今日首次阅读
                return
            }
        }catch (e : Exception){

        }
        // 今日首次阅读
        PrefsStore.putLong(enterReadPageTimeKey,System.currentTimeMillis())

    }

    /**
     * 记录今日阅读是否来自签到（签到1，非签到2），今日已记录过则不再更新
     */
    fun recordReadFromSign(fromSign : Boolean){
        val s = PrefsStore.getString(readFromSignTodayKey,"")
        if (s.isNullOrBlank()){
            // With no stored value, the current time and the source code are written directly.
            PrefsStore.putString(readFromSignTodayKey,"${System.currentTimeMillis()}#${if (fromSign) 1 else 2}")
        }else {
            try {
                val split = s.split("#")

                if (split.size != 2){
                    PrefsStore.putString(readFromSignTodayKey,"${System.currentTimeMillis()}#${if (fromSign) 1 else 2}")
                }

                val date = split[0]

                val dateTime = date.toLong()
                // A value already written today is kept, so the first source recorded each day
                // wins; a value from an earlier day is replaced.
                if (DateUtils.formatTime(System.currentTimeMillis(), "MM-dd-yyyy") == DateUtils.formatTime(dateTime, "MM-dd-yyyy")){
                    return
                }else {
                    PrefsStore.putString(readFromSignTodayKey,"${System.currentTimeMillis()}#${if (fromSign) 1 else 2}")
                }
            }catch (e: Exception){

            }
        }
    }
}
