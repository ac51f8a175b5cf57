package app.ui;

/** Enum for dialog results */
public enum DialogResult
{
    /**
     * NO_OPTION is separate from CANCEL, so a listener can tell the two choices apart.
     */
    CLOSED, OK, CANCEL, NO_OPTION;
    
}
