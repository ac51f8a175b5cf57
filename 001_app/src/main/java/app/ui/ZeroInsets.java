package app.ui;

import java.awt.Insets;

/**
 * Shared empty insets for margins.
 */
public class ZeroInsets {

    public static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);
}
