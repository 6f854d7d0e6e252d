/*
 * Evaluates audience filter conditions and returns a three-state Boolean, where null means the
 * filter is malformed or does not apply, as opposed to false. Numeric checks turn a long, a double
 * or a numeric string into a BigDecimal and funnel it through evaluateNumericComparison. String
 * checks go through evaluateStringFilter, which normalizes case and then delegates to
 * evaluateStringMatch. negate applies an inversion flag while keeping null. The static helpers
 * read none of the instance fields or abstract methods.
 */
package app.analytics.work;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzeq;
import com.google.android.gms.internal.measurement.zzex;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzlh;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {

  public final String filterName;
  public final int filterType;
  public Boolean cachedBoolean;
  public Long cachedLong;
  public Boolean secondCachedBoolean;
  public Long cachedTimestamp;

  public AudienceFilter(String filterName, int filterType) {
    this.filterName = filterName;
    this.filterType = filterType;
  }

  public abstract boolean isNumeric();

  public abstract boolean isComparable();

  public abstract int getFilterType();

  @VisibleForTesting
  public static Boolean evaluateNumericComparison(BigDecimal value, zzeq comparison, double epsilon) {

    BigDecimal lowerBound;
    BigDecimal upperBound;

    Preconditions.transient__7(comparison);
    // A comparison for which const__3 is false, or whose type is 1, produces no result.
    if (!comparison.const__3() || comparison.throw__3() == 1) {
      return null;
    }

    // Type 5 needs both bound flags set; every other type needs only the single-bound flag from
    // final__3.
    if (comparison.throw__3() == 5) {
      if (!comparison.super__3() || !comparison.short__3()) {
        return null;
      }
    } else if (!comparison.final__3()) {
      return null;
    }

    int type = comparison.throw__3();

    BigDecimal bound;
    if (comparison.throw__3() == 5) {
      // Each bound string must pass zzlh.transient__31 before parsing, and a NumberFormatException
      // is turned into null rather than propagated.
      if (!zzlh.transient__31(comparison.new__3()) || !zzlh.transient__31(comparison.int__3())) {
        return null;
      }

      try {
        lowerBound = new BigDecimal(comparison.new__3());
        upperBound = new BigDecimal(comparison.int__3());
        bound = null;
      } catch (NumberFormatException nfe) {
        return null;
      }

    } else {
      if (!zzlh.transient__31(comparison.for__3())) {
        return null;
      }

      try {
        bound = new BigDecimal(comparison.for__3());
        lowerBound = null;
        upperBound = null;
      } catch (NumberFormatException nfe) {
        return null;
      }
    }

    if (type == 5) {
      if (lowerBound == null) {
        return null;
      }
    } else if (bound == null) {
      return null;
    }

    // The switch is offset by one, so type 2 is less-than, 3 is greater-than, 4 is equal and 5 is
    // between; any other type ends as null.
    switch (type - 1) {
      case 1: // LESS_THAN
        if (bound != null) {
          // The comparison is strict: with a bound of 10, the value 10 gives false and 9.5 gives
          // true.
          return value.compareTo(bound) >= 0 ? Boolean.valueOf(false) : Boolean.valueOf(true);
        }
        break;
      case 2: // GREATER_THAN
        if (bound != null) {
          return value.compareTo(bound) <= 0 ? Boolean.valueOf(false) : Boolean.valueOf(true);
        }
        break;
      case 3: // EQUAL
        if (bound != null) {
          // A nonzero epsilon turns equality into an open interval of two epsilons on each side: a
          // bound of 1.0 with epsilon 0.1 accepts values strictly between 0.8 and 1.2.
          if (epsilon != 0.0D) {
            return Boolean
                .valueOf(value.compareTo(bound
                    .subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2))))
                    > 0 && value.compareTo(bound
                    .add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) < 0);
          }
          // compareTo ignores scale, so 1.0 and 1.00 count as equal.
          return Boolean.valueOf(value.compareTo(bound) == 0);
        }
        break;
      case 4: // BETWEEN
        if (lowerBound != null) {
          // Both ends are inclusive: bounds 1 and 5 accept both 1 and 5.
          return Boolean.valueOf(
              value.compareTo(lowerBound) >= 0 && value.compareTo(upperBound) <= 0);
        }
        break;
    }

    return null;
  }

  @VisibleForTesting
  public static Boolean evaluateStringFilter(String value, zzex filter, zzeu logger) {

    Preconditions.transient__7(filter);
    if (value == null) {
      return null;
    }
    // short__3 is the match type; type 1 is rejected, just as in the numeric path.
    if (!filter.float__3() || filter.short__3() == 1) {
      return null;
    }

    // Validate the filter
    if (filter.short__3() == 7) {
      // Type 7 (list membership) needs a non-empty list, counted by for__3; the other types need
      // final__3.
      if (filter.for__3() == 0) {
        return null;
      }
    } else if (!filter.final__3()) {
      return null;
    }

    int matchType = filter.short__3();

    boolean isCaseSensitive = filter.class__3();
    String filterValue;
    // A regex (type 2) keeps its original case, because case-insensitivity comes from compile
    // flags. Type 7 matches against the list, so its single value is left as is.
    if (isCaseSensitive || matchType == 2 || matchType == 7) {
      filterValue = filter.int__3();
    } else {
      filterValue = filter.int__3().toUpperCase(Locale.ENGLISH);
    }

    List filterList;
    if (filter.for__3() == 0) {
      filterList = null;
    } else {

      filterList = filter.new__3();
      // For case-insensitive matching the entries are copied upper-cased into an unmodifiable
      // list; in the case-sensitive case the list is used exactly as returned by new__3.
      if (!isCaseSensitive) {
        List upperFilterList = new ArrayList(filterList.size());
        Iterator value2 = filterList.iterator();
        while (value2.hasNext()) {
          String s = (String) value2.next();
          upperFilterList.add(s.toUpperCase(Locale.ENGLISH));
        }
        filterList = Collections.unmodifiableList(upperFilterList);
      }

    }

    // The pattern is passed in the second-to-last parameter only for type 2; for every other type
    // that parameter is null.
    return evaluateStringMatch(value, matchType, isCaseSensitive, filterValue, filterList,
        matchType == 2 ? filterValue : null, logger);
  }

  public static Boolean evaluateStringMatch(String value, int matchType, boolean isCaseSensitive, String filterValue,
      List filterList, String startsWithFilterValue, zzeu logger) {

    if (matchType == 7) {
      if (filterList == null || filterList.isEmpty()) {
        return null;
      }
    } else if (filterValue == null) {
      return null;
    }

    // Upper-casing the value matches the filter side: "abc" tested for the prefix "ab" (stored as
    // "AB") becomes "ABC" and matches.
    if (!isCaseSensitive && matchType != 2) {
      value = value.toUpperCase(Locale.ENGLISH);
    }

    switch (matchType - 1) {

      case 1: // REGEXP
        if (startsWithFilterValue == null) {
          return null;
        }
        try {
          Pattern p;
          if (!isCaseSensitive) {
            // Flag 66 is Pattern.CASE_INSENSITIVE (2) plus UNICODE_CASE (64). matches() must cover
            // the whole value, so a pattern that matches only part of it gives false.
            p = Pattern.compile(startsWithFilterValue, 66);
          } else {
            p = Pattern.compile(startsWithFilterValue, 0);
          }
          return Boolean.valueOf(p.matcher(value).matches());
        } catch (PatternSyntaxException pse) {
          // A malformed pattern is logged when a logger is supplied and yields null rather than
          // false.
          if (logger != null) {
            logger.super__3().transient__5("Invalid regular expression in REGEXP audience filter. expression", startsWithFilterValue);
          }
          return null;
        }

      case 2:
        return Boolean.valueOf(value.startsWith(filterValue));

      case 3:
        return Boolean.valueOf(value.endsWith(filterValue));

      case 4:
        return Boolean.valueOf(value.contains(filterValue));

      case 5:
        return Boolean.valueOf(value.equals(filterValue));

      case 6:
        if (filterList == null) {
          return null;
        }
        // The value was already upper-cased when case-insensitive, so this membership test
        // compares normalized strings on both sides.
        return Boolean.valueOf(filterList.contains(value));
    }
    return null;
  }

  public static Boolean evaluateLongComparison(long value, zzeq comparison) {

    try {
      // A long converts to BigDecimal exactly, so equality uses zero tolerance.
      return evaluateNumericComparison(new BigDecimal(value), comparison, 0.0D);
    } catch (NumberFormatException nfe) {
      return null;
    }

  }

  public static Boolean evaluateDoubleComparison(double value, zzeq comparison) {
    try {
      // NaN or an infinite value makes the BigDecimal constructor throw, which becomes null here.
      // The ulp tolerance lets equality accept values within two ulps of the bound.
      return evaluateNumericComparison(new BigDecimal(value), comparison, Math.ulp(value));
    } catch (NumberFormatException nfe) {
      return null;
    }
  }

  public static Boolean evaluateStringComparison(String value, zzeq comparison) {

    // A string that fails zzlh.transient__31 is rejected before any parsing is attempted.
    if (!zzlh.transient__31(value)) {
      return null;
    }

    try {
      return evaluateNumericComparison(new BigDecimal(value), comparison, 0.0D);
    } catch (NumberFormatException nfe) {
      return null;
    }

  }

  @VisibleForTesting
  public static Boolean negate(Boolean value, boolean negated) {

    if (value == null) {
      return null;
    } else {
      // This acts as XOR: true with negated set gives false, false with negated set gives true,
      // and null stays null.
      return Boolean.valueOf(value.booleanValue() != negated);
    }

  }

}
