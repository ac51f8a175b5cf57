/*
 * Declares no members of its own and only extends BaseListener.
 */
package app.ui;

public interface ExtendedCallback extends BaseListener
{
}
