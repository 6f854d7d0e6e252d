/*
 * Holds reading progress as a fraction, a buffer progress, a label and a tag, shared through a
 * static instance created on first getInstance call. formatPercent turns the fraction into a
 * percentage string.
 */
package app.reader.text;

import java.text.DecimalFormat;

import app.crypto.DecimalFormatFactory;

public class ProgressFormatter {
    public float progress;
    public float bufferProgress;
    public String label;
    public String tag;
    public static ProgressFormatter instance = null;
    public String sampleText;
    /**
     * The pattern 0.00 keeps at least one integer digit and exactly two decimals, so a progress of
     * 0.005f prints as 0.50%.
     */
    public DecimalFormat decimalFormat = DecimalFormatFactory.createUsFormat("0" + ".00");

    public static ProgressFormatter getInstance() {
        if (instance == null)
            instance = new ProgressFormatter();

        return instance;
    }

    /**
     * Progress is a fraction scaled by 100 here; for example, 0.1234f gives 12.34%.
     */
    public String formatPercent() {
        return decimalFormat.format(progress * 100f) + "%";
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getBufferProgress() {
        return bufferProgress;
    }

    public void setBufferProgress(float bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    public float getProgress() {
        return progress;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public void setLabel(String text) {
        label = text;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
