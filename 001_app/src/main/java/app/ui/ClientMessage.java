/*
 * Declares no members of its own; it only extends BaseListener under another name.
 */
package app.ui;

public interface ClientMessage extends BaseListener
{
}
