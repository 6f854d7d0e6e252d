/*
 * Contract for something that reports both a count and an integer value.
 */
package app.util;

public interface CountedValue {
   int count();

   int getValue();
}
