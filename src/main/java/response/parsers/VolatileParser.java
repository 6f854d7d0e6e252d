/*
 * Wraps the static FastParser.transient__14 call as a ResponseParser, so callers can swap it for
 * the other parsers.
 */
package response.parsers;

import androidx.annotation.Nullable;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class VolatileParser implements ResponseParser {

  @Nullable
  @Override
  public final Object parse(final FastParser parser, final BufferedReader bufferedReader) throws FastParser.ParseException, IOException {
    // Fixes the third argument to false on every call; the parser and reader pass through
    // unchanged.
    return FastParser.transient__14(parser, bufferedReader, false);
  }
}
