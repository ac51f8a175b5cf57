/*
 * Parses a hardware address of six hex groups into six bytes. It can give the address as a long or
 * as a dash-separated uppercase string. Input that fails the pattern, or that matches one of the
 * two listed addresses, is reset to an invalid state. In that state an AddressType supplies the
 * long and the string instead. Equality and hashing use only the byte array.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class MacAddress 
{
    /**
     * Each group has one or two hex digits, and there are exactly six groups. The separators may
     * be mixed, so "0:1b-2c:3d:4e:5f" matches.
     */
    private static final Pattern MAC_PATTERN = Pattern.compile("[0-9a-fA-F]{1,2}(?:[-:][0-9a-fA-F]{1,2}){5}");
    
    private byte[] bytes;
    /**
     * Valid addresses keep this default, but asLong and toString ignore it while the address is
     * valid.
     */
    private AddressType origin = new AddressType((byte) 12);
    private boolean valid;
    
    /**
     * Must be declared before the static block, because the constructor reads this list through
     * isKnown while the list is still being filled.
     */
    private static List KNOWN_ADDRESSES = new ArrayList();
    
    static 
    {
        KNOWN_ADDRESSES.add(new MacAddress("00-53-45-00-00-00"));
        KNOWN_ADDRESSES.add(new MacAddress("44-45-53-54-00-00"));
    }

    public static long toLong( byte[] buff ) 
    {
        long result = 0;
        // Shifts the bytes in big-endian order, and the mask stops sign extension. For example,
        // {0x01, 0xFF} gives 0x1FF, which is 511. Beyond eight bytes, the leading bytes are
        // shifted out.
        for (int i = 0; i < buff.length; ++i) {
            result = (result << 8) | (0xFF & buff[i]);
        }
        
        return(result);
    }
    
    private static long negativeMagnitude(long x) 
    {
        return 0-Math.abs(x);
    }

    private static String byteToHex(byte b)
    {
        // Maps a signed byte to 0 to 255 and pads single digits. So -1 becomes "FF" and 10 becomes
        // "0A".
        int i = b >= 0 ? b : 256+b;
        return ((i <= 0xf) ? "0" : "") + Integer.toHexString(0xff & i).toUpperCase();
    }   
    
    private static String formatBytes(byte[] buff)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buff.length; ++i)
            sb.append( (i == 0 ? "" : "-") + byteToHex(buff[ i ]));
        
        return sb.toString();
    }

    public MacAddress(String mac)
    {
        valid = matchesFormat(mac);
        
        if (valid)
        {
            bytes = parseBytes(mac);
            // A listed address is rejected even though its format is valid, because initFromType
            // clears valid.
            if (isKnown(bytes))
                initFromType((byte) 11);
        }
        else
            initFromType((byte) 4);
         
    }

    private void initFromType(byte type)
    {
        reset(new AddressType(type));
    }

    /**
     * Marks the address invalid and replaces the bytes with a fresh six-byte array.
     */
    private void reset(AddressType originType)
    {
        origin = originType;
        valid = false;
        bytes = new byte[6];
    }

    public MacAddress( AddressType address )
    {
        reset( address );
    }

    public long asLong()
    { 
        if (valid) 
            return toLong(bytes);
        else
            return toLong(origin.toBytes());
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final MacAddress other = (MacAddress) obj;
        if (!Arrays.equals(bytes, other.bytes))
            return false;
        return true;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(bytes);
        return result;
    }
    
    public boolean isValid()
    {
        return valid;
    }
    
    public String toString()
    {
        return isValid() ? formatBytes(bytes) : origin.toString();
    }

    private static byte parseByte(String h)
    {
        // Integer.decode reads the 0x prefix as hex, so "a" gives 10.
        return (byte)(0xff & Integer.decode("0x" + h).intValue());
    }

    private static byte[] parseBytes(String ipAddr)
    {
        byte[] buf = new byte[6];
        // Splits on either separator. The pattern check guarantees six parts, and the min guards
        // against a longer split.
        String[] parts = ipAddr.split("[-:]");
        int numBytes = Math.min(buf.length, parts.length);
        for (int i = 0; i < numBytes; ++i)
            buf[i] = parseByte(parts[ i ]);
        
        return buf;
    }
    
    private boolean matchesFormat(String addr)
    {
        return MAC_PATTERN.matcher(addr).matches(); 
    }
    
    private boolean isKnown(byte[] address)
    {
        // Compares raw bytes against each listed address.
        final Iterator it = KNOWN_ADDRESSES.iterator();
        MacAddress next;
        
        while(it.hasNext()) {
            next = (MacAddress) it.next();
            if (Arrays.equals(address, next.bytes))
                return true;
        }
        
        return false;
    }
}
