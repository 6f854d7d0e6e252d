package response.parsers;

import androidx.annotation.Nullable;

import com.google.android.gms.common.server.response.FastParser;

import java.io.BufferedReader;
import java.io.IOException;

// Reads one value from the reader with the help of the given FastParser.
public interface ResponseParser<T> {
  /**
   * A null result is allowed, so callers must check before using it.
   */
  @Nullable
  T parse(FastParser parser, BufferedReader bufferedReader) throws FastParser.ParseException, IOException;
}
