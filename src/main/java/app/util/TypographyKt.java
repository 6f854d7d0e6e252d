/*
 * Table of typographic characters as char constants, most given as decimal UTF-16 code units and a
 * few as character literals. It also has a singleton instance and empty methods that carry Kotlin
 * availability and deprecation annotations. Both deprecation blocks point callers to the guillemet
 * constants and start warning from Kotlin 1.6.
 */
package app.util;

import kotlin.DeprecatedSinceKotlin;
import kotlin.ReplaceWith;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class TypographyKt {
   /**
    * Numeric values are decimal code units, all below 65536, so each fits one char without a
    * surrogate pair.
    */
   public static final char nbsp = 160;
   public static final char registered = 174;
   public static final char middleDot = 183;
   public static final char ampersand = '&';
   public static final char quote = '"';
   public static final char leftSingleQuote = 8216;
   public static final char rightSingleQuote = 8217;
   public static final char leftDoubleQuote = 8220;
   public static final char rightDoubleQuote = 8221;
   public static final char leftGuillemet = 171;
   /**
    * Holds the same value, 171, as leftGuillemet, so the two constants are interchangeable and
    * compare equal.
    */
   public static final char leftGuillemetAlt = 171;
   public static final char rightGuillemet = 187;
   /**
    * Same value, 187, as rightGuillemet.
    */
   public static final char rightGuillemetAlt = 187;
   public static final char lessOrEqual = 8804;
   public static final char greaterOrEqual = 8805;
   public static final char ellipsis = 8230;
   public static final char bullet = 8226;
   public static final char half = 189;
   public static final char lessThan = '<';
   public static final char greaterThan = '>';
   public static final char trademark = 8482;
   public static final char approximately = 8776;
   public static final char section = 167;
   public static final char paragraph = 182;
   public static final char dagger = 8224;
   public static final char doubleDagger = 8225;
   public static final char prime = 8242;
   public static final char doublePrime = 8243;
   public static final char plusMinus = 177;
   public static final char notEqual = 8800;
   public static final char enDash = 8211;
   public static final char emDash = 8212;
   public static final char singleLowQuote = 8218;
   public static final char doubleLowQuote = 8222;
   public static final char times = 215;
   public static final char dollar = '$';
   public static final char cent = 162;
   public static final char pound = 163;
   public static final char degree = 176;
   public static final char euro = 8364;
   public static final char copyright = 169;
   @NotNull
   public static final TypographyKt INSTANCE = new TypographyKt();

   // Empty methods below only carry Kotlin API annotations.
   @kotlin.Deprecated(
      message = "This constant has a typo in the name. Use leftGuillemet instead.",
      replaceWith = @ReplaceWith(
         expression = "Typography.leftGuillemet",
         imports = {}
      )
   )
   @DeprecatedSinceKotlin(
      warningSince = "1.6"
   )
   public static void leftGuillemetTypoAnnotations() {
   }

   /**
    * These two 1.6 blocks only mark availability; unlike the deprecation blocks, they name no
    * replacement.
    */
   @SinceKotlin(
      version = "1.6"
   )
   public static void moreAnnotationsSince16() {
   }

   @SinceKotlin(
      version = "1.6"
   )
   public static void annotationsSince16() {
   }

   /**
    * Mirrors the left-side block: the same 1.6 warning level, pointing to
    * Typography.rightGuillemet.
    */
   @kotlin.Deprecated(
      message = "This constant has a typo in the name. Use rightGuillemet instead.",
      replaceWith = @ReplaceWith(
         expression = "Typography.rightGuillemet",
         imports = {}
      )
   )
   @DeprecatedSinceKotlin(
      warningSince = "1.6"
   )
   public static void rightGuillemetTypoAnnotations() {
   }
}
