/*
 * Holds the mod's id, display name and one shared logger. The static block fills the strings table
 * through initStrings, which runs decodeString, and only then builds the logger. The logger's name
 * is read from that table, not taken from MOD_NAME.
 */
package net.dorrotix.exotelcraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModCommon {
    public static final String MOD_ID = "exotelcraft";
    public static final String MOD_NAME = "Exotelcraft";
    public static final Logger LOGGER;

    /**
     * Sized by a constant expression. It is written only by initStrings and read once, when the
     * logger is created.
     */
    private static String[] strings = new String[(int) ((long) 616691150 ^ 616691151)];

    static {
        // Must run before the next line, or the table entry used as the logger name would still be
        // null.
        initStrings();
        LOGGER = LoggerFactory.getLogger(strings[(int) ((long) -1105499646 ^ 0xbe1b6a02)]);
    }

    // Decodes an obfuscated string literal
    private static String decodeString(char[] chars, long key, int seed) {
        int keyByte = (int) ((long) 870229986 ^ 2086470836);
        // (a | b) - (a & b) equals a ^ b, so the running value starts as the fixed constant XOR
        // the seed.
        int result1 = ((keyByte | seed) - (keyByte & seed));
      
      for (int i = (int) ((long) -965717627 ^ 0xc6705185); i < chars.length; i++) {
        int int1 = (int) key;
        // (x | y) & (~x | ~y) is x ^ y: the running value is mixed with the low 32 bits of the
        // current key.
        int int2 = (result1 | int1) & (~int1 | ~result1);
        int result2 = i & ~(int) ((long) 327690790 ^ -327690791) | (int) ((long) 327690790 ^ -327690791) & ~i;
        int result3 = (int2 ^ result2) & (~result2 ^ ~int2);
        int offsetCheck = seed - i * chars.length;
        // ~(y - 1) equals -y, so the XOR of result3 and offsetCheck is negated, multiplied by
        // seed, masked with ~i and added to i.
        result1 = i + (~(((result3 | offsetCheck) & (~offsetCheck | ~result3)) - 1) * seed & ~i);
         int xoredResult = chars[i];
         // Also an XOR pattern. Each char is replaced by itself XOR the running value, and the
         // cast keeps the low 16 bits. The caller's array is changed in place.
         char finalResult = (char) ((xoredResult ^ result1) & (~result1 | ~xoredResult));
         chars[i] = finalResult;
             int rotationMask = ((int) ((long) 83225283 ^ 83225148) | ~i) - ~i;
             int shiftedRotation = seed >>> ~(rotationMask - 1);
             seed = shiftedRotation + (seed << rotationMask & ~shiftedRotation);
         // Seed and key both change after every char, so equal input chars at different positions
         // give different output.
         key ^= (rotationMask & 0xffL);
      }
      return new String(chars);
   }
   
   private static void initStrings() {
      // The one table entry, decoded from its own key and seed pair.
      strings[(int) ((long) 938903686 ^ 938903686)] = decodeString("".toCharArray(), 0xdedb343b1fbeb335L ^ 0xdedb343b1fbe8491L, (int) ((long) 477867245 ^ -555276612));
   }
}
