/*
 * Enum of horizontal alignments. resolve returns the inherited value unless it is none, so none
 * means "no preference" and keeps this one.
 */
package app.reader.text;

public enum Alignment {
    none, left, right, center;

    public Alignment resolve(Alignment inherit) {
        return (inherit != none) ? inherit : this;
    }

    public boolean isLeft() {
        return this == left;
    }

    public boolean isRight() {
        return this == right;
    }

    public boolean isCenter() {
        return this == center;
    }
}
