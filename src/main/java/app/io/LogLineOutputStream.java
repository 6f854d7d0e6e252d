/*
 * Buffers every written byte and, on each newline byte, wraps the buffered text (newline included)
 * in a LogEvent at the constructor's level and puts it on the shared MessageQueue. Text after the
 * last newline stays in the buffer, since only write hands text off.
 */
package app.io;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class LogLineOutputStream extends OutputStream {

    public int level;
    public ByteArrayOutputStream buffer;

    public LogLineOutputStream(int level) {
        this.buffer = new ByteArrayOutputStream();
        this.level = level;
    }

    private void flushLine() {
        try {
            if (!TextUtils.isEmpty(getBuffer())) {
                LogEvent line = new LogEvent(level, getBuffer());
                MessageQueue.getInstance().put(line);
                // Cleared only after put returns, so if building or queueing throws, the text
                // stays and the next line is appended to it.
                clearBuffer();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public String getBuffer() {
        return buffer.toString();
    }

    public void clearBuffer() {
        buffer.reset();
    }

    @Override
    public void write(int value) throws IOException {
        buffer.write(value);
        if (value == '\n') {
            flushLine();
        }
    }

}
