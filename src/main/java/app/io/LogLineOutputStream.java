package app.io;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

public class LogLineOutputStream extends OutputStream {

    public int level;
    public StringBuilder buffer;

    public LogLineOutputStream(int level) {
        this.buffer = new StringBuilder();
        this.level = level;
    }

    private void flushLine() {
        try {
            if (!TextUtils.isEmpty(getBuffer())) {
                LogEvent line = new LogEvent(level, getBuffer());
                MessageQueue.getInstance().put(line);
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
        buffer.setLength(0);
    }

    @Override
    public void write(int value) throws IOException {
        char c = (char) value;
        buffer.append(c);
        if (value == '\n') {
            flushLine();
        }
    }

}
