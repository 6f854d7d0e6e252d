package com.torbedor.read.kt.opt.readtime;

import androidx.annotation.Keep;

/**
 * The reading-time task of the reader (/activity/read/get): which step it is, how long to read
 * (readTimeConfig in minutes, readTimeConfigSec in seconds), the reward, the seconds still to
 * count down, whether it is done, and the index of the task after it (0: none).
 */
@Keep
public class ReadTimeTask implements java.io.Serializable {
    public int step;
    public int readTimeConfig;
    public int readTimeConfigSec;
    public int amount;
    public int countDown;
    public boolean finished;
    public int nextTaskIndex;

    public boolean isFinished() {
        return finished;
    }
}
