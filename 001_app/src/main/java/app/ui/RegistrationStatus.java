package app.ui;

/**
 * Whether the player is registered for a quick-match seat; sent by name.
 */
public enum RegistrationStatus
{
    NOT_REGISTERED,
    REGISTERED
}
