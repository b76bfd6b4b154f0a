/*
 * Builds three dimension-type registry keys and two identifiers in the default namespace from
 * decoded names. The static block must call initStrings first, because every key and identifier
 * reads from strings. strings[1] feeds both dimensionTypeFirst and defaultIdentifierOne, and
 * strings[0] feeds dimensionTypeSecond and defaultIdentifierTwo. strings[2] is used only for
 * dimensionTypeThird.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {
    public static final ResourceKey<DimensionType> dimensionTypeFirst;
    public static final ResourceKey<DimensionType> dimensionTypeSecond;
    public static final ResourceKey<DimensionType> dimensionTypeThird;
    public static final Identifier defaultIdentifierOne;
    public static final Identifier defaultIdentifierTwo;
    private static final String[] strings = new String[3];

    /**
     * Wraps the name as a default-namespace Identifier and binds it to the DIMENSION_TYPE
     * registry, so the key names a dimension type entry.
     */
    private static ResourceKey<DimensionType> dimensionKey(String string) {
        return ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace(string));
    }

    static {
        // Must stay first: until initStrings runs, every array slot is null and dimensionKey would
        // receive null.
        initStrings();
        dimensionTypeFirst = dimensionKey(strings[1]);
        dimensionTypeSecond = dimensionKey(strings[0]);
        dimensionTypeThird = dimensionKey(strings[2]);
        defaultIdentifierOne = Identifier.withDefaultNamespace(strings[1]);
        defaultIdentifierTwo = Identifier.withDefaultNamespace(strings[0]);
    }

    private static void initStrings() {
        strings[0] = decrypt("".toCharArray(), 0x6618L, 0x0C5D913B);
        strings[1] = decrypt("".toCharArray(), 0xD91FL, 0xCD5DBBE4);
        strings[2] = decrypt("".toCharArray(), 0xC69DL, 0x2F8A5747);
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = 0x9B2DC58A ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }
}
