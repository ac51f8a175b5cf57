package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Encodes/decodes longs efficiently when reading/writing them.
 */
public class PackedLongCodec {

    /**
     * Special values
     */
    private static int[] valueTable;
    /**
     * Keys are Long, so a lookup with the value being encoded matches.
     */
    private static Map indexByValue;
    static {
        initTables();
    }

    private static void initTables() {
        // 32 entries, so an index fits the low five bits of a code 1 byte (32 to 63). All are
        // positive and none is a multiple of 100, so they never collide with case 0.
        valueTable = new int[] {1, 2, 3, 4, 5, 6, 8, 10, 12, 15, 16, 20, 25, 30, 40, 50, 60, 70, 75, 80, 90, 125, 150, 175, 225, 250, 275, 325, 350, 375, 425, 450};
        indexByValue = new HashMap();
        for(int i=0; i<valueTable.length; i++) {
            indexByValue.put(new Long(valueTable[i]), new Integer(i));
        }
    }

    /**
     * Encode a long into a compact representation.
     */
    private static int[] encode(long value) {
        // clamp to the largest magnitude the 6 byte form can hold
        if( value > 17592186044415L) value = 17592186044415L;
        // The limit is 2^44 - 1: four bits in the first byte plus five full bytes. A clamped value
        // decodes to the limit, not to the input.
        if( value < -17592186044415L) value = -17592186044415L;

        // compute some basic parameters
        boolean hasDecimal = ((value % 100L) != 0);
        boolean neg = value < 0;
        long v2 = value < 0 ? -value : value;
        long rawDollars = v2 / 100L;
        long dollars = value / 100L;

        // First byte: the top three bits are the code (0 to 7), bit 4 is the sign, and the low
        // four bits are the highest magnitude bits. Codes 0 and 1 use all five low bits and carry
        // no sign. The first case that fits is used.
        int[] kodieren;
        // Example: 2500 gives the single byte 25.
        if(!hasDecimal && (0<= value && value <= 3100)) {
            // case for non-negative multiples of 100 up to 3100
            kodieren = new int[1];
            kodieren[0] = (int) rawDollars;

        } else if(indexByValue.get(new Long(value)) != null) {
            // case for all values which are found in the table 
            kodieren = new int[1];
            kodieren[0] = (32 + ((Integer) indexByValue.get(new Long(value))).intValue());

        } else if(hasDecimal && (-4095<=value && value<=4095)) {
            // case for non multiples of 100 within +/-4095
            kodieren = new int[2];
            // Example: 1234 is 0x4D2, giving bytes 68 (64 + 4) and 210. For -1234, bit 4 is also
            // set, giving 84 and 210.
            kodieren[0] = (64 + (neg ? (1 << 4) : 0) + (int) (v2 >> 8));
            kodieren[1] = ((int) v2 & 255);

        } else if(!hasDecimal &&(-4095<=dollars && dollars<=4095)) {
            // case for multiples of 100 whose quotient is within +/-4095
            kodieren = new int[2];
            // Stores the quotient, not the value. Example: -300000 stores 3000 as bytes 123 (96 +
            // 16 + 11) and 184.
            kodieren[0] = (96 + (neg ? (1 << 4) : 0) + (int) (rawDollars >> 8));
            kodieren[1] = ((int) rawDollars & 255);

        } else if((-1048575<=value && value<=1048575)) {
            // case for values within +/-1048575
            kodieren = new int[3];
            kodieren[0] = (128 + (neg ? (1 << 4) : 0) + (int) (v2 >> 16));
            kodieren[1] = ((int) ((v2 >> 8) & 255));
            kodieren[2] = ((int) (v2 & 255));

        } else if(!hasDecimal &&(-1048575<=dollars && dollars<=1048575)) {
            // case for multiples of 100 whose quotient is within +/-1048575
            kodieren = new int[3];
            kodieren[0] = (160 + (neg ? (1 << 4) : 0) + (int) (rawDollars >> 16));
            kodieren[1] = ((int) ((rawDollars >> 8) & 255));
            kodieren[2] = ((int) (rawDollars & 255));

        } else if((-268435455<=value && value<=268435455)) {
            // case for values within +/-268435455
            kodieren = new int[4];
            kodieren[0] = (192 + (neg ? (1 << 4) : 0) + (int) (v2 >> 24));
            kodieren[1] = ((int) ((v2 >> 16) & 255));
            kodieren[2] = ((int) ((v2 >> 8) & 255));
            kodieren[3] = ((int) (v2 & 255));

        } else {
            // case for all greater values up to the clamp limit
            kodieren = new int[6];
            kodieren[0] = (224 + (neg ? (1 << 4) : 0) + (int) (v2 >> 40));
            kodieren[1] = ((int) ((v2 >> 32) & 255));
            kodieren[2] = ((int) ((v2 >> 24) & 255));
            kodieren[3] = ((int) ((v2 >> 16) & 255));
            kodieren[4] = ((int) ((v2 >> 8) & 255));
            kodieren[5] = ((int) (v2 & 255));
        }

        return kodieren;
    }

    /**
     * Read a long from a data input stream.
     */
    public static long read(DataInputStream in) throws IOException {
        // The first byte alone fixes the length. Since it is 0 to 255, its code is always 0 to 7.
        int firstByte = in.readUnsignedByte();
        int length = lengthOf(codeOf(firstByte));
        int[] unpacked = new int[length];
        unpacked[0] = firstByte;
        for (int i = 1; i < length; i++) {
            unpacked[i] = in.readUnsignedByte();
        }
        return decode(unpacked);
    }

    /**
     * Write a long to a data output stream.
     */
    public static void write(DataOutputStream out, long value) throws IOException {
        int[] packed = encode(value);
        for (int i = 0; i < packed.length; i++) {
            out.writeByte(packed[i]);
        }
    }

    /**
     * How much data do we need to write
     */
    private static int lengthOf(int versionNr) {
        // These lengths must match the byte counts encode writes for each code.
        switch (versionNr) {
            case 0:
            case 1:
                return 1;

            case 2:
            case 3:
                return 2;

            case 4:
            case 5:
                return 3;

            case 6:
                return 4;

            case 7:
                return 6;

            default:
                throw new IllegalArgumentException("Code must be within 0 to 7. Is now " + versionNr);
        }
    }

    /**
     * The code is held in the top three bits of the first byte.
     */
    private static int codeOf(int versionNr) {
        return (versionNr >> 5);
    }

    /**
     * Decode an array into a long
     */
    private static long decode(int[] value) {

        int code = value[0] >> 5;
        // Only meaningful for codes 2 to 7. Codes 0 and 1 clear it, because bit 4 is part of their
        // five-bit value.
        boolean neg = (value[0] & (1 << 4)) == 0 ? false : true;
        long amount = 0;

        switch (code) {
            case 1:
                amount = valueTable[(value[0] & 31)];
                neg = false;
                break;

            case 0:
                amount = (value[0] & 31) * 100;
                neg = false;
                break;

            case 3:
                // Codes 3 and 5 multiply the stored quotient back by 100.
                amount = ((value[0] & 15) << 8 | value[1]) * 100;
                break;

            case 2:
                amount = ((value[0] & 15) << 8 | value[1]);
                break;

            case 5:
                amount = ((((long) (value[0] & 15)) << 16 | ((long) value[1]) << 8 | ((long) value[2])) * 100);
                break;

            case 4:
                amount = ((((long) (value[0] & 15)) << 16 | ((long) value[1]) << 8 | ((long) value[2])));
                break;

            case 7:
                amount = ((((long) (value[0] & 15)) << 40 | ((long) value[1]) << 32 | ((long) value[2]) << 24 | ((long) value[3]) << 16 | ((long) value[4]) << 8 | ((long) value[5])));
                break;

            case 6:
                amount = ((((long) (value[0] & 15)) << 24 | ((long) value[1]) << 16 | ((long) value[2]) << 8 | ((long) value[3])));
                break;

            default:
                throw new IllegalArgumentException("Unable to unpack array");
        }

        return (neg ? -amount : amount);
    }
}
