package app.ui;

// Class provides utility functions for creating 2-byte byte arrays.
// The logical content of the byte array are words, but the physical
// structure is presented as unsigned pairs of bytes.
public class ByteWords {
    /**
     * Index 0 holds the high byte and index 1 the low byte.
     */
    private static final byte zeroElems[]     = { 0,0 };
    private static final byte negOneElems[]   = { 0, (byte)0xFF };
        
    /**
     * Returns the same shared array on every call.
     */
    public static byte[] getZeroWord()  { return zeroElems;   }
    
    // Word consisting of a low order byte only byte
    // Unsigned.
    public static byte[] wordFromLowByte( byte loByte )
       {  byte[] retBytes = new byte[] { 0, loByte };
          // Example: wordFromLowByte((byte) 0x12) gives {0x00, 0x12}.
          return  retBytes;
       }
    
    public static byte[] getMinusOneWord() { return negOneElems; }
    
    // Word consisting of a high order byte and a zero byte
    public static byte[] wordFromHighByte( byte hiByte )
       {  byte[] retBytes = new byte[] { hiByte, 0 };
          return  retBytes;
       }
}
