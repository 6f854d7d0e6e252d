/*
 * Wraps the static FastParser.strictfp__4 call as a ResponseParser, so callers can swap it for the
 * other parsers.
 */
package response.parsers;

import androidx.annotation.Nullable;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Implements the raw interface, so parse declares Object as its result type.
 */
public final class ImplementsParser implements ResponseParser {

  @Nullable
  @Override
  public final Object parse(final FastParser parser, final BufferedReader bufferedReader) throws FastParser.ParseException, IOException {
    return FastParser.strictfp__4(parser, bufferedReader);
  }
}
