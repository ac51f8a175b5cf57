package app.ui;

/**
 * Code telling why a MacAddress holds no real address (lookup failed, timed out, unsupported platform...).
 */
public class AddressType {
    private final byte code;

    public AddressType(byte code) {
        this.code = code;
    }

    public byte[] toBytes() {
        return new byte[] { code };
    }

    public String toString() {
        return "unknown(" + code + ")";
    }
}
