/*
 * Wraps a DataSource so that any Throwable from read, including Errors, yields a fallback
 * MacAddress built from AddressType 2.
 */
package app.ui;

public class SafeDelegate implements DataSource {
    public DataSource delegate;

    public SafeDelegate(DataSource dataSource) {
        this.delegate = dataSource;
    }

    @Override
    public MacAddress read() {
        try {
            return this.delegate.read();
        } catch (Throwable th) {
            return new MacAddress(new AddressType((byte) 2));
        }
    }
}
