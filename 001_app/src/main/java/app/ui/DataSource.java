/*
 * Supplies a MacAddress through a single argument-free read call.
 */
package app.ui;

public interface DataSource
{
    public MacAddress read();
}
