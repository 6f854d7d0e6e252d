/*
 * Wraps the static FastParser.implements__6 call as a ResponseParser, so it can be used wherever
 * that interface is expected.
 */
package response.parsers;

import androidx.annotation.Nullable;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

public final class ContinueParser implements ResponseParser {

  @Nullable
  @Override
  public final Object parse(final FastParser parser, final BufferedReader bufferedReader) throws FastParser.ParseException, IOException {
    // Returns the delegate's result unchanged; it may be null, and parse or I/O exceptions
    // propagate.
    return FastParser.implements__6(parser, bufferedReader);
  }
}
