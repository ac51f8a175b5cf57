/*
 * Maps the JVM's os.name property to a one-byte operating system code from 0 to 11. The static
 * table is filled once when the class loads. Each constructor reads the property and looks up an
 * exact, case-sensitive match, falling back to 0 for names not in the table.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class OsType {
    private static final Byte UNKNOWN_OS = new Byte((byte) 0);    
    private static final Byte WINDOWS_XP = new Byte((byte) 1);
    private static final Byte MAC_OS_X = new Byte((byte) 2);
    private static final Byte WINDOWS_98 = new Byte((byte) 3);
    private static final Byte LINUX = new Byte((byte) 4);
    private static final Byte WINDOWS_2000 = new Byte((byte) 5);
    private static final Byte WINDOWS_NT = new Byte((byte) 6);
    private static final Byte WINDOWS_95 = new Byte((byte) 7);
    private static final Byte WINDOWS_CE = new Byte((byte) 8);
    private static final Byte SOLARIS = new Byte((byte) 9);
    private static final Byte FREEBSD = new Byte((byte) 10);
    private static final Byte MAC_OS = new Byte((byte) 11);    

    /**
     * Keys are whole os.name strings, so "Windows Vista" and "windows xp" both map to 0.
     */
    private static final Map osCodes;

    private byte code;
    private String osName;

    static {
        osCodes = new HashMap();
        osCodes.put("Windows XP", WINDOWS_XP);
        osCodes.put("Mac OS X", MAC_OS_X);
        osCodes.put("Windows 2000", WINDOWS_2000);
        osCodes.put("Windows NT", WINDOWS_NT);
        osCodes.put("Windows 95", WINDOWS_95);
        osCodes.put("Windows CE", WINDOWS_CE);
        osCodes.put("Windows 98", WINDOWS_98);
        osCodes.put("Linux", LINUX);
        osCodes.put("Solaris", SOLARIS);
        osCodes.put("FreeBSD", FREEBSD);
        osCodes.put("Mac OS", MAC_OS);
    }

    public OsType() {
        osName = System.getProperties().getProperty("os.name");
        Byte b = (Byte) osCodes.get(osName);
        code = b != null ? b.byteValue() : UNKNOWN_OS.byteValue();
    }

    /**
     * Builds a new instance on each call, so the system property is read afresh every time.
     */
    public static byte currentCode() {
        return new OsType().getCode();
    }

    public static byte normalizeCode( byte code ) {
        // Codes above 11 become 0. Because byte is signed, a negative code such as -3 passes
        // through unchanged.
        return code <= 11 ? code : UNKNOWN_OS.byteValue();
    }

    public byte getCode() {
        return code;
    }

    public String toString() {
        return osName;
    }

    public boolean isWindowsXp() {
        return osName.equals("Windows XP");
    }

    public boolean isMacOsX() {
        return osName.equals("Mac OS X");
    }

}
