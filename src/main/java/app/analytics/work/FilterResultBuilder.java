/*
 * Accumulates per-filter results for one appId into two BitSets, a map of latest timestamps and a
 * map of value lists, each indexed by filter type, and turns them into a zzfo message. A builder
 * starts either empty or from stored state; each update call merges one AudienceFilter's cached
 * values, and buildFilterResult then reads the accumulated state. BitSets and the timestamp map
 * passed to the stored-state constructor are kept by reference, so update changes the caller's
 * objects too.
 */
package app.analytics.work;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzfn;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzgg;
import com.google.android.gms.internal.measurement.zzgh;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgj;
import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzt;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterResultBuilder {
    public final FilterEvaluator owner;
    /**
     * update writes cachedNegation into bitsSet and cachedBoolean into bitsValue, at the bit
     * indexed by the filter type.
     */
    public BitSet bitsSet;
    public BitSet bitsValue;
    public Map timestampMap;
    public Map listMap;
    public String appId;

    /** True when the builder started from empty state, false when it started from stored state. */
    public boolean isNew;
    public zzgh previousState;

    /**
     * Starts with empty state.
     */
    public FilterResultBuilder(FilterEvaluator owner, String appId,
                               zzt accessMarker) {
        this.owner = owner;
        this.appId = appId;
        this.isNew = true;
        this.bitsSet = new BitSet();
        this.bitsValue = new BitSet();
        this.timestampMap = new ArrayMap();
        this.listMap = new ArrayMap();
    }

    @NonNull
    public final zzfo buildFilterResult(int filterId) {
        // The filter id and isNew are always set and previousState only when present, so a builder
        // from the first constructor produces no previous-state field.
        zzfn resultBuilder = zzfo.short__3();
        resultBuilder.transient__10(filterId);
        resultBuilder.transient__12(this.isNew);
        if (this.previousState != null) {
            resultBuilder.transient__13(this.previousState);
        }
        zzgg stateBuilder = zzgh.super__3();
        stateBuilder.implements__5(zzlh.transient__25(this.bitsSet));
        stateBuilder.strictfp__3(zzlh.transient__25(this.bitsValue));
        List list = null;
        if (this.timestampMap != null) {
            list = new ArrayList(this.timestampMap.size());
            // A null timestampMap skips the timestamp list entirely, and keys whose value is null
            // are left out, e.g. {1: 7, 2: null} yields one entry, for id 1.
            for (Integer num : (Set<Integer>) this.timestampMap.keySet()) {
                int intValue = num.intValue();
                Long l = (Long) this.timestampMap.get(num);
                if (l != null) {
                    zzfp timestampBuilder = zzfq.const__3();
                    timestampBuilder.transient__11(intValue);
                    timestampBuilder.transient__10(l.longValue());
                    list.add((zzfq) timestampBuilder.protected__4());
                }
            }
        }
        if (list != null) {
            stateBuilder.transient__10(list);
        }
        List list2;
        if (this.listMap == null) {
            list2 = Collections.emptyList();
        } else {
            list2 = new ArrayList(this.listMap.size());
            for (Integer num2 : (Set<Integer>) this.listMap.keySet()) {
                zzgi valuesBuilder = zzgj.const__3();
                valuesBuilder.transient__11(num2.intValue());
                List list3 = (List) this.listMap.get(num2);
                if (list3 != null) {
                    // Sorting happens in place, so the lists held in listMap stay sorted after
                    // this call; a null list still yields an entry carrying only its id.
                    Collections.sort(list3);
                    valuesBuilder.transient__10(list3);
                }
                list2.add((zzgj) valuesBuilder.protected__4());
            }
        }
        stateBuilder.continue__5(list2);
        resultBuilder.transient__11(stateBuilder);
        return (zzfo) resultBuilder.protected__4();
    }

    /**
     * Starts from previously stored state.
     */
    public FilterResultBuilder(FilterEvaluator owner, String appId,
                               zzgh previousState, BitSet bitSet, BitSet bitSet2, Map timestampMap, Map lookup,
                               zzt accessMarker) {
        this.owner = owner;
        this.appId = appId;
        this.bitsSet = bitSet;
        this.bitsValue = bitSet2;
        this.timestampMap = timestampMap;
        this.listMap = new ArrayMap();
        // lookup must be non-null; each of its values becomes a one-element list, e.g. {3: 42}
        // becomes {3: [42]}, so later updates can add to it.
        for (Integer num : (Set<Integer>) lookup.keySet()) {
            List arrayList = new ArrayList();
            arrayList.add(lookup.get(num));
            this.listMap.put(num, arrayList);
        }
        this.isNew = false;
        this.previousState = previousState;
    }

    /**
     * Merges the results of one filter into this state.
     */
    public final void update(@NonNull AudienceFilter audienceFilter) {
        int filterType = audienceFilter.getFilterType();
        if (audienceFilter.cachedBoolean != null) {
            this.bitsValue.set(filterType, audienceFilter.cachedBoolean.booleanValue());
        }
        if (audienceFilter.cachedNegation != null) {
            this.bitsSet.set(filterType, audienceFilter.cachedNegation.booleanValue());
        }
        if (audienceFilter.cachedTimestamp != null) {
            Long l = (Long) this.timestampMap.get(Integer.valueOf(filterType));
            // Timestamps are divided by 1000 and only a strictly larger result replaces the stored
            // one: with 5 stored, 5999 gives 5 and is ignored, while 6000 gives 6 and replaces it.
            long longValue = audienceFilter.cachedTimestamp.longValue() / 1000;
            if (l == null || longValue > l.longValue()) {
                this.timestampMap.put(Integer.valueOf(filterType), Long.valueOf(longValue));
            }
        }
        if (audienceFilter.cachedLong != null) {
            List list = (List) this.listMap.get(Integer.valueOf(filterType));
            if (list == null) {
                list = new ArrayList();
                this.listMap.put(Integer.valueOf(filterType), list);
            }
            // isNumeric empties the list before the new value is added, so it then holds only this
            // value; when the volatile__5 check on appId and zzeh.g is true, isComparable does the
            // same.
            if (audienceFilter.isNumeric()) {
                list.clear();
            }
            zzoe.implements__3();
            if (this.owner.service.final__3().volatile__5(this.appId, zzeh.g) && audienceFilter.isComparable()) {
                list.clear();
            }
            zzoe.implements__3();
            // When that same check is true, values are deduplicated: list [3] with cachedLong 3400
            // gives 3, already present, so the list stays [3]; when false, 3 is appended, giving
            // [3, 3].
            if (this.owner.service.final__3().volatile__5(this.appId, zzeh.g)) {
                Long valueOf = Long.valueOf(audienceFilter.cachedLong.longValue() / 1000);
                if (list.contains(valueOf)) {
                    return;
                }
                list.add(valueOf);
                return;
            }
            list.add(Long.valueOf(audienceFilter.cachedLong.longValue() / 1000));
        }
    }

    /**
     * Returns the live bitsSet rather than a copy, so changes made by the caller show up in later
     * results.
     */
    public static BitSet getBits(FilterResultBuilder build) {
        return build.bitsSet;
    }
}
