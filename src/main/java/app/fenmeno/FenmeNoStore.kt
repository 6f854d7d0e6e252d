/*
 * Holds the saved cards in an in-memory list and persists them as one JSON string under a single
 * preference key. That key lives in encrypted shared preferences on API 23 and above, and in plain
 * preferences below. loadCards fills the list from storage only while the list is empty. The add,
 * refresh, remove and clear calls change the list and then rewrite the whole stored string. If a
 * card is added before loadCards runs, the save overwrites the stored list with just the in-memory
 * cards, and the later load is skipped because the list is no longer empty.
 */
package app.fenmeno

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.topup.model.FenmeNoItem
import json.JsonHelper
import com.google.gson.reflect.TypeToken as JsonTypeToken
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.concurrent.CopyOnWriteArrayList

object FenmeNoStore {

    const val maxCardCount = 76
    const val EXPIRED_CARD_CODE = "EXPIRED_CARD"
    const val TOKEN_PREFIX = "fenmeNoToken://"

    /**
     * A copy-on-write list lets callers iterate it while a synchronized mutator swaps in a new
     * backing array.
     */
    val cards = CopyOnWriteArrayList<FenmeNoItem>()

    const val resultNone = 0
    const val resultOk = 1
    const val resultPending = 2
    const val resultError = 3
    const val resultCancel = 3
    const val resultRetry = 4
    const val stateNew = 1
    const val stateBound = 2
    const val stateUsed = 4

    /**
     * Subclassing TypeToken keeps the generic ArrayList<FenmeNoItem> type, so each JSON element is
     * read and written as FenmeNoItem.
     */
    class SaveListType : JsonTypeToken<ArrayList<FenmeNoItem>>()
    class LoadListType : JsonTypeToken<ArrayList<FenmeNoItem>>()

    /**
     * Writes the full list each time with a synchronous commit on the calling thread. Any
     * exception while opening or writing the preferences is discarded, so callers get no failure
     * signal.
     */
    private fun saveToPrefs() {
        val json = JsonHelper().toJson(cards, SaveListType().type)
        LOG.E("localTest", " saveBoundCardToFile")
        try {
            val context = APP.getAppContext()
            val editor = getPreferences(context).edit()
            editor.putString("mast_card_info", json)
            editor.commit()
        } catch (e: Exception) {
        }
    }

    fun loadCards() {
        synchronized(this@FenmeNoStore) {
            // Filling only an empty list keeps repeated calls from duplicating entries.
            if (this.cards.isEmpty()) {
                try {
                    val context = APP.getAppContext()
                    val sharedPreferences = getPreferences(context)
                    val json = sharedPreferences.getString("mast_card_info", "")
                    // A missing or empty stored string leaves the list empty.
                    if (!(json == null || json.length == 0)) {
                        val arrayList =
                            JsonHelper().fromJson<ArrayList<FenmeNoItem>>(json, LoadListType().type)
                        cards.addAll(arrayList)
                    }
                } catch (e: Exception) {
                    // A decryption or parse failure is only logged, and because addAll never ran,
                    // the list stays empty.
                    LOG.E("localTest", " ERROR ${Log.getStackTraceString(e)}")
                }
            }
        }
    }

    @Synchronized
    fun addCard(fenmeNoItem: FenmeNoItem?) {
        if (fenmeNoItem == null) {
            return
        }
        // Dedupes by token. For example, adding A, B, then A again leaves [A, B] and saves twice.
        val iterator: Iterator<FenmeNoItem> = cards.iterator()
        val obj: Any? = iterator.asSequence().firstOrNull {
            it.token == fenmeNoItem.token
        }
        if (obj == null) {
            cards.add(fenmeNoItem)
            saveToPrefs()
        }
    }

    @Synchronized
    fun refreshCard(token: String?) {
        // A null or blank token returns without touching the list or storage.
        if (token == null || token.isBlank()) {
            return
        }
        val cards = cards
        var any: Any? = null
        val iterator: Iterator<FenmeNoItem> = cards.iterator()
        while (true) {
            if (iterator.hasNext()) {
                val next: FenmeNoItem = iterator.next()
                if (next.token == token) {
                    any = next
                    break
                }
            } else {
                break
            }
        }
        // With no match the method returns without saving. Otherwise the matched item is stamped
        // with the current time in place and the list is rewritten.
        val cardItem = any as FenmeNoItem? ?: return
        cardItem.time = System.currentTimeMillis()
        saveToPrefs()
    }

    @Synchronized
    fun removeCard(token: String?) {
        if (token == null || token.isBlank()) {
            return
        }
        val cards = cards
        var any: Any? = null
        val iterator: Iterator<FenmeNoItem> = cards.iterator()
        while (true) {
            if (iterator.hasNext()) {
                val next: FenmeNoItem = iterator.next()
                if (next.token == token) {
                    any = next
                    break
                }
            } else {
                break
            }
        }
        // Only the first card with this token is looked up, and storage is rewritten only when one
        // was found.
        val cardItem = any as FenmeNoItem?
        cards.remove(cardItem)
        if (cardItem != null) {
            cards.remove(cardItem)
            saveToPrefs()
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun writeEncryptedFile(path: String, content: String) {
        // Registers the path for deletion when the process's JVM exits, then writes the UTF-8
        // bytes through a file encrypted with the AES-256 GCM master key in 4 KB segments.
        File(path).deleteOnExit()
        val build = EncryptedFile.Builder(
            File(path),
            IreaderApplication.getInstance(),
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        val bytes = content.toByteArray(StandardCharsets.UTF_8)
        build.openFileOutput().apply {
            write(bytes)
            flush()
            close()
        }
    }

    // Below API 23 plain preferences are used instead of encrypted ones.
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getPreferences(context: Context): SharedPreferences {
        val sharedPreferences = if (Build.VERSION.SDK_INT < 23) {
            APP.getAppContext().getSharedPreferences("insecret_shared_prefs", APP.getPreferenceMode())
        } else {
            // Reuses or creates the AES-256 GCM master key. Key names use deterministic SIV
            // encryption so lookups by name work, and values use GCM.
            val mainKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                "secret_shared_prefs",
                mainKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        return sharedPreferences
    }

    /**
     * Not synchronized, and it saves the empty list, so the stored cards are erased as well.
     */
    fun clearCards() {
        cards.clear()
        saveToPrefs()
    }

}
