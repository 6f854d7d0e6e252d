/*
 * Bit flags for single sides. LR is 1|4 = 5 and TB is 2|8 = 10.
 */
package ui.layout;

public enum Edge {
    L(1),
    T(2),
    R(4),
    B(8),
    LR(L.getValue() | R.getValue()),
    TB(T.getValue() | B.getValue());
    
    /**
     * LR and TB are fixed at enum initialization, so setValue on L or R does not change them.
     */
    public int value;

    Edge(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
