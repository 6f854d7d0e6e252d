/*
 * Iterates ints from first toward last in steps of step, ending with last. The constructor marks
 * the sequence empty when the step points away from last, for example first 5, last 1, step 1.
 */
package ranges;

import java.util.NoSuchElementException;

import vj.b;

public final class BaseLogin extends b {

    public final int last;
    public boolean hasNext;
    public int next;
    public final int step;

    public BaseLogin(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = true;
        if (step > 0 ? first > last : first < last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        this.next = notEmpty ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public int nextInt() {
        // Example: first 1, last 7, step 3 yields 1, 4, 7. At 7 hasNext turns false, and the next
        // call throws.
        int value = this.next;
        if (value != this.last) {
            this.next = this.step + value;
            return value;
        }
        if (this.hasNext) {
            this.hasNext = false;
            return value;
        }
        throw new NoSuchElementException();
    }
}
