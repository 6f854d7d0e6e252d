/*
 * Holder methods for annotation metadata: two are marked available since Kotlin 1.1, and one is
 * marked available since 1.4 after having been experimental stdlib API.
 */
package app.util;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

// Empty methods that only carry Kotlin API annotations.
public final class CharAnnotations {
   @SinceKotlin(
      version = "1.1"
   )
   public static void moreAnnotationsSince11() {
   }

   @SinceKotlin(
      version = "1.1"
   )
   public static void annotationsSince11() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   @WasExperimental(
      markerClass = {ExperimentalStdlibApi.class}
   )
   public static void formerlyExperimentalSince14() {
   }
}
