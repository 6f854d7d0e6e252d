/*
 * Describes a span of text between two Positon values, each with a chapter index, a stream block
 * index and an offset. Accessors take a boolean that picks the start end when true and the end
 * otherwise. contains, isBefore and isAfter compare the long from getPositionLong, while includes
 * compares the three fields one at a time. intersect builds a new range by copying fields, so the
 * result shares no Positon object with its inputs.
 */
package app.reader.text;

import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.tools.LOG;

public class PositionRange {
    /**
     * Both ends exist from construction, and setPosition and the field setters change them in
     * place rather than replacing them.
     */
    public Positon start = new Positon();
    public Positon end = new Positon();

    public PositionRange() {
    }

    /**
     * Two ranges are equal when both ends compare equal through Positon.equals.
     */
    @Override
    public boolean equals(Object o) {
        PositionRange other = (PositionRange) o;
        return (start.equals(other.start) && end.equals(other.end));
    }

    public Positon getPosition(boolean start) {
        return start ? this.start : end;
    }

    public int getOffset(boolean start) {
        return start ? this.start.mOffset : end.mOffset;
    }

    public String getPositionString(boolean start) {
        return start ? this.start.getPositionString() : end.getPositionString();
    }

    public int getChapIndex(boolean start) {
        return start ? this.start.mChapIndex : end.mChapIndex;
    }

    public int getStreamBlockIndex(boolean start) {
        return start ? this.start.mStreamBlockIndex : end.mStreamBlockIndex;
    }

    public void setStreamBlockIndex(boolean start, int index) {
        if (start) {
            this.start.mStreamBlockIndex = index;
        } else {
            this.end.mStreamBlockIndex = index;
        }
    }

    public void setOffset(boolean start, int offset) {
        if (start) {
            this.start.mOffset = offset;
        } else {
            this.end.mOffset = offset;
        }
    }

    public void setChapIndex(boolean start, int chapIndex) {
        if (start) {
            this.start.mChapIndex = chapIndex;
        } else {
            this.end.mChapIndex = chapIndex;
        }
    }

    /**
     * Inclusive at both ends, so a position equal to start or end counts as inside. If start's
     * long is greater than end's, nothing is contained.
     */
    public boolean contains(Positon pos) {
        long current = pos.getPositionLong();
        long start = this.start.getPositionLong();
        long end = this.end.getPositionLong();
        return current >= start && current <= end;
    }

    /**
     * Strictly before start. When start is not after end, each position satisfies exactly one of
     * isBefore, contains and isAfter.
     */
    public boolean isBefore(Positon pos) {
        return pos.getPositionLong() < this.start.getPositionLong();
    }

    public boolean isAfter(Positon pos) {
        return pos.getPositionLong() > this.end.getPositionLong();
    }

    public void logPosition() {
        LOG.E("LOG", "Position: Start[" + start.mChapIndex+","+start.mStreamBlockIndex+","+start.mOffset+"]->End[" + end.mChapIndex+","+end.mStreamBlockIndex+","+end.mOffset+"]");
    }

    /**
     * Inclusive test on (chapter, stream block, offset) in that order of priority. Example with
     * start (2,1,50) and end (3,0,10): (2,1,40) fails on the start offset; (2,5,0) passes because
     * its block exceeds the start's; (3,0,11) fails on the end offset.
     */
    public boolean includes(Positon pos) {
        if (start.mChapIndex > pos.mChapIndex) {
            return false;
        }
        if (end.mChapIndex < pos.mChapIndex) {
            return false;
        }
        if (start.mChapIndex == pos.mChapIndex) {
            if (start.mStreamBlockIndex > pos.mStreamBlockIndex) {
                return false;
            }
            if (start.mStreamBlockIndex == pos.mStreamBlockIndex) {
                if (start.mOffset > pos.mOffset)
                    return false;
            }
        }
        if (end.mChapIndex == pos.mChapIndex) {
            if (end.mStreamBlockIndex < pos.mStreamBlockIndex)
                return false;
            if (end.mStreamBlockIndex == pos.mStreamBlockIndex) {
                if (end.mOffset < pos.mOffset)
                    return false;
            }
        }
        return true;
    }

    public static PositionRange fromString(String range) {
        return new PositionRange();
    }

    /**
     * Copies the three fields instead of keeping pos, so later changes to pos leave this range
     * untouched.
     */
    public void setPosition(boolean start, Positon pos) {
        if (start) {
            this.start.mChapIndex = pos.mChapIndex;
            this.start.mStreamBlockIndex = pos.mStreamBlockIndex;
            this.start.mOffset = pos.mOffset;
        } else {
            end.mChapIndex = pos.mChapIndex;
            end.mStreamBlockIndex = pos.mStreamBlockIndex;
            end.mOffset = pos.mOffset;
        }
    }

    public static PositionRange intersect(PositionRange right, PositionRange left) {
        long rstart = right.start.getPositionLong();
        long rend = right.end.getPositionLong();
        long lstart = left.start.getPositionLong();
        long lend = left.end.getPositionLong();
        // Uses >=, so ranges that only touch count as disjoint. With getPositionLong values, right
        // [10,20] and left [20,30] give null.
        if (rstart >= lend || lstart >= rend)
            return null;

        // Takes the later start and the earlier end. Right [10,25] and left [15,30] give [15,25];
        // on equal starts, right's start is used.
        PositionRange range = new PositionRange();
        if (rstart < lstart)
            range.setPosition(true, left.start);
        else
            range.setPosition(true, right.start);
        if (rend > lend)
            range.setPosition(false, left.end);
        else
            range.setPosition(false, right.end);
        return range;
    }
}
