/*
 * Registers three ranged attributes in the built-in attribute registry while the class
 * initializes, each with a registry id and a description key read from a table that initStrings
 * fills first. The static block fixes the order: the table is filled, then each registerAttribute
 * call stores its Holder in a final field. ensureLoaded lets other code run this at a point it
 * chooses.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class ExoAttributes {
    private static String[] decodedStrings = new String[6];
    public static final Holder<Attribute> primaryAttribute;
    public static final Holder<Attribute> syncableAttribute;
    public static final Holder<Attribute> secondaryAttribute;

    static {
        // Runs before any registration because every entry of decodedStrings is null until this
        // call fills it.
        initStrings();
        // RangedAttribute takes a description key, then default, minimum and maximum values; each
        // double is rebuilt from raw IEEE 754 bits, and the minimum's two operands are identical,
        // so they cancel to zero bits, which is 0.0.
        primaryAttribute = registerAttribute(decodedStrings[0],new RangedAttribute(decodedStrings[3],Double.longBitsToDouble(0x2d4c5e9b846758c0L ^ 0x12bc5e9b846758c0L), Double.longBitsToDouble(0x19cfb73212b3c24bL ^ 0x19cfb73212b3c24bL), Double.longBitsToDouble(0x964b26993e8d41efL ^ 0xd6eb26993e8d41efL)));
        // Same shape as the primary attribute, but setSyncable gets its flag from a constant int
        // expression tested against zero.
        syncableAttribute = registerAttribute(decodedStrings[4],new RangedAttribute(decodedStrings[(int) ((long) 1299456026 ^ 1299456031)],Double.longBitsToDouble(0xfd08300c3324d7c9L ^ 0xc2f8300c3324d7c9L), Double.longBitsToDouble(0xf1b0baedfe764a60L ^ 0xf1b0baedfe764a60L), Double.longBitsToDouble(0x61f64b2ea21caf3bL ^ 0x21d24b2ea21caf3bL)).setSyncable(((int) ((long) -477796581 ^ -477796582)) != 0));
        secondaryAttribute = registerAttribute(decodedStrings[(int) ((long) -832871470 ^ -832871472)],new RangedAttribute(decodedStrings[1],Double.longBitsToDouble(0x5c4a9997262bc05fL ^ 0x63ba9997262bc05fL), Double.longBitsToDouble(0x38b22cce567d8c5dL ^ 0x38b22cce567d8c5dL), Double.longBitsToDouble(0x7e5c788678f5db60L ^ 0x3e05788678f5db60L)).setSyncable(((int) ((long) 899346764 ^ 899346765)) != 0));
    }

    private static void initStrings() {
        decodedStrings[(int) ((long) 635532552 ^ 635532552)] = decodeString(
                (new char[]{
                }), (long) 0xC0B6A2466DFFDE99L ^ 0xC0B6A2466DFF98E7L, (int) ((long) -1966881036 ^ -1519089391));
        decodedStrings[(int) ((long) -1337455939 ^ -1337455940)] = decodeString(
                (new char[]{
                }), (long) 0xCA9ABAFA9C085514L ^ 0xCA9ABAFA9C080F7DL, (int) ((long) 81133057 ^ -1266686312));
        decodedStrings[(int) ((long) 43768171 ^ 43768169)] = decodeString(
                (new char[]{
                }), (long) 0xFD2BF59AFB8561B9L ^ 0xFD2BF59AFB84E572L, (int) ((long) -1068297694 ^ 1214466063));
        decodedStrings[(int) ((long) 950691576 ^ 950691579)] = decodeString(
                (new char[]{
                }), (long) 0xB46B2D4B04CB2EDEL ^ 0xB46B2D4B04CBDC46L, (int) ((long) -2093035054 ^ -624128646));
        decodedStrings[(int) ((long) -1464920318 ^ -1464920314)] = decodeString(
                (new char[]{
                }), (long) 0xB63847DCA3DED383L ^ 0xB63847DCA3DF8E13L, (int) ((long) 309361081 ^ 586201271));
        decodedStrings[(int) ((long) 1418648314 ^ 1418648319)] = decodeString(
                (new char[]{
                }), (long) 0x9AF1C1888EC5755CL ^ 0x9AF1C1888EC52E58L, (int) ((long) 185704789 ^ -781841347));
    }

    /**
     * Identifier.withDefaultNamespace puts the id in the minecraft namespace; the returned Holder
     * lets callers refer to the registry entry.
     */
    private static Holder<Attribute> registerAttribute(String id, Attribute attribute) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace(id), attribute);
    }

    // Decodes the characters in place with a mask that changes per character
    private static String decodeString(char[] cArray, long key, int seed){
        // Each character's mask is mixed from the previous mask, the low 32 bits of key, the index
        // and the array length, and seed and key change after every step, so characters must be
        // processed in order from index 0; the array passed in is overwritten.
        int mask = (int) ((long) -1516862433 ^ 1593303712) ^ seed;
        for (int index = 0; index < cArray.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * cArray.length;
            // Multiplication binds tighter than &, so this is index plus ((-(mixed ^ offset) *
            // seed) & ~index); at index 0, ~0 is -1, so the whole product becomes the mask, and
            // the cast to char below keeps only its low 16 bits.
            mask = index + (-(mixed ^ offset) * seed & ~index);
            cArray[index] = (char) (cArray[index] ^ mask);
            // Integer.rotateLeft uses only the low five bits of the distance, so at index 32 the
            // seed is not rotated, and at index 0 neither seed nor key changes.
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(cArray);
    }
    /**
     * The first call runs the static block and so registers the attributes; later calls do
     * nothing.
     */
    public static void ensureLoaded() {
        // Forces the class to be initialized when called
    }

}
