/*
 * Two chip size modes, each with a float multiplier: 1.25 for BIG and 1.0 for SMALL.
 */
package app.ui;

public enum ChipScale {
    BIG(1.25f),
    SMALL(1.f);

    public final float multiplier;

    ChipScale(float multiplier) {
        this.multiplier = multiplier;
    }
}
