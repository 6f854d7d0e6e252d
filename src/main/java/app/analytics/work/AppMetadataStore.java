/*
 * Keeps one app's measurement metadata as mutable fields behind getter and setter pairs, plus a
 * dirty flag that shows whether any stored value changed since the last clearDirty(). Every
 * method, the constructor included, starts by calling measurement.strictfp__3().interface__4().
 * Setters compare the incoming value with the stored one and OR the outcome into dirty. After a
 * run of writes the flag is true if at least one of them changed something, and it stays true
 * until clearDirty(). appId is fixed at construction, the other fields start at Java defaults (0,
 * false, null), and direct writes to the public fields skip dirty tracking.
 */
package app.analytics.work;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzg;
import com.google.android.gms.measurement.internal.zzge;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadataStore {
    public long firstOpenTime;
    public boolean measurementEnabled;
    public boolean dataCollectionEnabled;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String appInstanceId;
    public long timeOffset;
    @Nullable
    public String pendingAppInstanceId;
    @Nullable
    public String adIdentifier;
    /**
     * Boxed, so null is a third stored state next to TRUE and FALSE.
     */
    @Nullable
    public Boolean enabledOverride;
    @Nullable
    public String appVersion;
    // Set whenever a stored value changes; reset by clearDirty().
    public boolean dirty;
    public long lastSessionIndex;
    public long appOpenCount;
    public long appInstallTime;
    public long lastLogTime;
    @Nullable
    public String adServicesSource;
    public long lastBundleTimestamp;
    public long lastEventTimestamp;
    public long eventTimestamp;
    public long bundleIndex;
    public long sessionStartTime;
    public long previousSessionEnd;
    @Nullable
    public String installerPackageName;
    /**
     * A raw List that setUserProperties fills with its own ArrayList copy; getUserProperties
     * returns this same instance.
     */
    @Nullable
    public List userProperties;
    public long sessionDurationMillis;
    public long lastIdleTime;
    @Nullable
    public String appName;
    @Nullable
    public String adStorageConsent;
    public long defaultTimestamp;
    /**
     * Non-null after construction and never reassigned; each method calls
     * strictfp__3().interface__4() on it before reading or writing state.
     */
    public final zzge measurement;
    /**
     * Checked non-empty by the constructor and final; incrementBundleIndex passes it through
     * zzeu.transient__9 when it logs an overflow.
     */
    public final String appId;

    @WorkerThread
    public AppMetadataStore(zzge measurement, String appId) {
        // A null measurement, or a null or empty appId, throws here before either field is
        // assigned, so a constructed store always has both.
        Preconditions.checkNotNull(measurement);
        Preconditions.checkNotEmpty(appId);
        this.measurement = measurement;
        this.appId = appId;
        measurement.strictfp__3().interface__4();
    }

    @Nullable
    @WorkerThread
    public final String getInstallerPackageName() {
        this.measurement.strictfp__3().interface__4();
        return this.installerPackageName;
    }

    // Returns the pending id and clears it.
    @Nullable
    @WorkerThread
    public final String consumePendingAppInstanceId() {
        this.measurement.strictfp__3().interface__4();
        String str = this.pendingAppInstanceId;
        // Clearing goes through setPendingAppInstanceId(null), so dirty is updated by the same
        // zzg.transient__4 test as any other write; a second call in a row finds the field null
        // and returns null.
        setPendingAppInstanceId(null);
        return str;
    }

    @WorkerThread
    public final void setAppInstallTime(long j) {
        this.measurement.strictfp__3().interface__4();
        // ORing keeps dirty true once any setter has raised it. With appInstallTime 5 and dirty
        // false, setting 5 leaves dirty false, setting 6 makes it true, and a later write of 6
        // keeps it true. The other long and boolean setters follow the same pattern with !=.
        this.dirty |= this.appInstallTime != j;
        this.appInstallTime = j;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.measurement.strictfp__3().interface__4();
        return this.firstOpenTime;
    }

    /**
     * Hands out the stored list itself rather than a copy, so changes the caller makes to it alter
     * this store's contents without raising dirty.
     */
    @Nullable
    @WorkerThread
    public final List getUserProperties() {
        this.measurement.strictfp__3().interface__4();
        return this.userProperties;
    }

    @WorkerThread
    public final void setPreviousSessionEnd(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.previousSessionEnd != j;
        this.previousSessionEnd = j;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.measurement.strictfp__3().interface__4();
        return this.bundleIndex;
    }

    @WorkerThread
    public final String getAppId() {
        this.measurement.strictfp__3().interface__4();
        return this.appId;
    }

    @WorkerThread
    public final long getDefaultTimestamp() {
        this.measurement.strictfp__3().interface__4();
        return this.defaultTimestamp;
    }

    @WorkerThread
    public final long getEventTimestamp() {
        this.measurement.strictfp__3().interface__4();
        return this.eventTimestamp;
    }

    @WorkerThread
    public final void setLastLogTime(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.lastLogTime != j;
        this.lastLogTime = j;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.measurement.strictfp__3().interface__4();
        return this.gmpAppId;
    }

    @WorkerThread
    public final void setLastIdleTime(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.lastIdleTime != j;
        this.lastIdleTime = j;
    }

    @Nullable
    @WorkerThread
    public final String getAppName() {
        this.measurement.strictfp__3().interface__4();
        return this.appName;
    }

    @WorkerThread
    public final long getAppInstallTime() {
        this.measurement.strictfp__3().interface__4();
        return this.appInstallTime;
    }

    @WorkerThread
    public final void setDefaultTimestamp(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.defaultTimestamp != j;
        this.defaultTimestamp = j;
    }

    @WorkerThread
    public final void setSessionDurationMillis(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.sessionDurationMillis != j;
        this.sessionDurationMillis = j;
    }

    @WorkerThread
    public final void setTimeOffset(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.timeOffset != j;
        this.timeOffset = j;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.measurement.strictfp__3().interface__4();
        return this.appVersion;
    }

    @Nullable
    @WorkerThread
    public final Boolean getEnabledOverride() {
        this.measurement.strictfp__3().interface__4();
        return this.enabledOverride;
    }

    /**
     * Unlike the other long setters, this one first passes j >= 0 to Preconditions.transient__4.
     * From a value within 0..2147483647, each incrementBundleIndex call keeps it in that range.
     */
    @WorkerThread
    public final void setBundleIndex(long j) {
        Preconditions.transient__4(j >= 0L);
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.bundleIndex != j;
        this.bundleIndex = j;
    }

    @WorkerThread
    public final void setFirstOpenTime(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.firstOpenTime != j;
        this.firstOpenTime = j;
    }

    @Nullable
    @WorkerThread
    public final String getAdIdentifier() {
        this.measurement.strictfp__3().interface__4();
        return this.adIdentifier;
    }

    @Nullable
    @WorkerThread
    public final String getPendingAppInstanceId() {
        this.measurement.strictfp__3().interface__4();
        return this.pendingAppInstanceId;
    }

    @WorkerThread
    public final long getPreviousSessionEnd() {
        this.measurement.strictfp__3().interface__4();
        return this.previousSessionEnd;
    }

    /**
     * Only this method, or a direct write to the public field, lowers the flag; setters and
     * incrementBundleIndex can raise it but never reset it.
     */
    @WorkerThread
    public final void clearDirty() {
        this.measurement.strictfp__3().interface__4();
        this.dirty = false;
    }

    @WorkerThread
    public final long getLastIdleTime() {
        this.measurement.strictfp__3().interface__4();
        return this.lastIdleTime;
    }

    @WorkerThread
    public final void setEventTimestamp(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.eventTimestamp != j;
        this.eventTimestamp = j;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {
        this.measurement.strictfp__3().interface__4();
        return this.appInstanceId;
    }

    @WorkerThread
    public final long getLastLogTime() {
        this.measurement.strictfp__3().interface__4();
        return this.lastLogTime;
    }

    @Nullable
    @WorkerThread
    public final String getAdStorageConsent() {
        this.measurement.strictfp__3().interface__4();
        return this.adStorageConsent;
    }

    @Nullable
    @WorkerThread
    public final String getAdServicesSource() {
        this.measurement.strictfp__3().interface__4();
        return this.adServicesSource;
    }

    // Advances the bundle index, wrapping to zero past Integer.MAX_VALUE.
    @WorkerThread
    public final void incrementBundleIndex() {
        this.measurement.strictfp__3().interface__4();
        long j = this.bundleIndex + 1;
        // Example: with bundleIndex at 2147483647, j is 2147483648, the overflow is logged through
        // measurement.implements__3().super__3(), and the index restarts at 0. At 2147483646 it
        // simply becomes 2147483647.
        if (j > 2147483647L) {
            this.measurement.implements__3().super__3().transient__5("Bundle index overflow. appId", zzeu.transient__9(this.appId));
            j = 0;
        }
        // Set without comparing: the new index always differs from the old one, so the outcome is
        // what the compare-and-OR setters would give.
        this.dirty = true;
        this.bundleIndex = j;
    }

    @WorkerThread
    public final long getSessionDurationMillis() {
        this.measurement.strictfp__3().interface__4();
        return this.sessionDurationMillis;
    }

    @WorkerThread
    public final long getTimeOffset() {
        this.measurement.strictfp__3().interface__4();
        return this.timeOffset;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        // Nullable setters hand the old and new value to zzg.transient__4 and raise dirty only
        // when it returns false; the field is assigned either way. setGmpAppId,
        // setAdStorageConsent, setPendingAppInstanceId, setAppInstanceId, setAppName,
        // setAdServicesSource and setEnabledOverride use the same test.
        this.dirty |= !zzg.transient__4(this.appVersion, str);
        this.appVersion = str;
    }

    @WorkerThread
    public final long getLastSessionIndex() {
        this.measurement.strictfp__3().interface__4();
        return this.lastSessionIndex;
    }

    @WorkerThread
    public final long getLastEventTimestamp() {
        this.measurement.strictfp__3().interface__4();
        return this.lastEventTimestamp;
    }

    @WorkerThread
    public final long getLastBundleTimestamp() {
        this.measurement.strictfp__3().interface__4();
        return this.lastBundleTimestamp;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.gmpAppId, str);
        this.gmpAppId = str;
    }

    @WorkerThread
    public final void setAdStorageConsent(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.adStorageConsent, str);
        this.adStorageConsent = str;
    }

    @WorkerThread
    public final long getSessionStartTime() {
        this.measurement.strictfp__3().interface__4();
        return this.sessionStartTime;
    }

    @WorkerThread
    public final void setInstallerPackageName(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        // TextUtils.isEmpty is true for both null and "", so an empty name is stored and compared
        // as null; a value set through here is never "".
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty |= !zzg.transient__4(this.installerPackageName, str);
        this.installerPackageName = str;
    }

    /**
     * consumePendingAppInstanceId calls this with null to clear the id.
     */
    @WorkerThread
    public final void setPendingAppInstanceId(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.pendingAppInstanceId, str);
        this.pendingAppInstanceId = str;
    }

    @WorkerThread
    public final void setAppInstanceId(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.appInstanceId, str);
        this.appInstanceId = str;
    }

    @WorkerThread
    public final void setAppName(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.appName, str);
        this.appName = str;
    }

    @WorkerThread
    public final void setAdIdentifier(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        // Same normalisation as setInstallerPackageName: an empty identifier becomes null before
        // the comparison and the write.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty |= !zzg.transient__4(this.adIdentifier, str);
        this.adIdentifier = str;
    }

    @WorkerThread
    public final long getAppOpenCount() {
        this.measurement.strictfp__3().interface__4();
        return this.appOpenCount;
    }

    @WorkerThread
    public final void setAppOpenCount(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.appOpenCount != j;
        this.appOpenCount = j;
    }

    @WorkerThread
    public final void setLastEventTimestamp(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.lastEventTimestamp != j;
        this.lastEventTimestamp = j;
    }

    @WorkerThread
    public final void setLastBundleTimestamp(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.lastBundleTimestamp != j;
        this.lastBundleTimestamp = j;
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {
        this.measurement.strictfp__3().interface__4();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final boolean isDataCollectionEnabled() {
        this.measurement.strictfp__3().interface__4();
        return this.dataCollectionEnabled;
    }

    @WorkerThread
    public final void setSessionStartTime(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.sessionStartTime != j;
        this.sessionStartTime = j;
    }

    @WorkerThread
    public final boolean isDirty() {
        this.measurement.strictfp__3().interface__4();
        return this.dirty;
    }

    @WorkerThread
    public final void setAdServicesSource(@Nullable String str) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.adServicesSource, str);
        this.adServicesSource = str;
    }

    // Always reports zero.
    @WorkerThread
    public final long getPlaceholderValue() {
        this.measurement.strictfp__3().interface__4();
        return 0;
    }

    @WorkerThread
    public final void setDataCollectionEnabled(boolean z) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.dataCollectionEnabled != z;
        this.dataCollectionEnabled = z;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean z) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.measurementEnabled != z;
        this.measurementEnabled = z;
    }

    @WorkerThread
    public final void setLastSessionIndex(long j) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= this.lastSessionIndex != j;
        this.lastSessionIndex = j;
    }

    @WorkerThread
    public final void setEnabledOverride(@Nullable Boolean bool) {
        this.measurement.strictfp__3().interface__4();
        this.dirty |= !zzg.transient__4(this.enabledOverride, bool);
        this.enabledOverride = bool;
    }

    @WorkerThread
    public final void setUserProperties(@Nullable List list) {
        this.measurement.strictfp__3().interface__4();
        // When zzg.transient__4 returns true nothing happens at all, so the previously stored list
        // instance stays in place, unlike the other setters that always assign.
        if (!zzg.transient__4(this.userProperties, list)) {
            this.dirty = true;
            // The stored value is a fresh ArrayList with the same elements, so later edits to the
            // caller's list do not reach this store; a null argument stores null.
            this.userProperties = list != null ? new ArrayList<>(list) : null;
        }
    }
}
