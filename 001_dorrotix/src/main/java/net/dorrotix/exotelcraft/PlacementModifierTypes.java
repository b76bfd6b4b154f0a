/*
 * Registers two placement modifier codecs in the built-in PLACEMENT_MODIFIER_TYPE registry when
 * the class is initialized, and keeps the codecs the registry returns as constants. The static
 * block decodes a three-slot string table first, then passes two of its entries as registry names
 * to registerRaw. Calling the empty init method is enough to trigger this, because invoking a
 * static method initializes the class.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementModifierTypes {
    public static final MapCodec<? extends PlacementModifier> firstModifierType;
    public static final MapCodec<? extends PlacementModifier> secondModifierType;
    private static String[] strings;

    static {
        initStringTable();
        firstModifierType = registerRaw(strings[(int) (0xebf7d582c6bb129fL ^ 0xffffffffc6bb129eL)], NoisePlacementModifier.CODEC);
        secondModifierType = registerRaw(strings[(0x4a853d37 | 0x4a853d35) & (0xb57ac2ca | 0xb57ac2c8)], RandomHeightmapPlacement.CODEC);
    }

    /**
     * Builds the name from a table entry as the namespace and the given name as the path. It reads
     * strings, which any call from outside the class finds already filled by the static block.
     */
    public static MapCodec<? extends PlacementModifier> register(String name, MapCodec<? extends PlacementModifier> codec) {
        return Registry.register(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, Identifier.fromNamespaceAndPath(strings[0x7271046d & 0x8d8efb92 | 0x7271046d & 0x8d8efb92], name), codec);
    }

    /**
     * Passes the name string straight to the Registry.register overload that accepts a String,
     * without building an Identifier here.
     */
    private static MapCodec<? extends PlacementModifier> registerRaw(String name, MapCodec<? extends PlacementModifier> codec) {
        return Registry.register(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, name, codec);
    }

    public static void init() {
    }

    /**
     * Same per-character XOR decoding as in ModIdentifiers2, writing into chars in place.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // Преобразуем в xor-пары с учётом поворота состояния
            chars[index] ^= state ^ (int) key ^ ~index;
            // Поворот состояния влево на 3 бита и XOR с произведением индекса на константу
            state = Integer.rotateLeft(state, 3) ^ (index * 1_850_440_538);
            // XOR ключа с индексом
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStringTable() {
        strings[0] = decodeString("".toCharArray(), (0xfe5635b5257e7ad1L
                ^ 0x41a758a001dbabd0L), -380425345);

        strings[1] = decodeString("".toCharArray(), (0xb0cec1c765f88d1dL
                ^ 0x4da24a968f63ede5L), -208690568);

        strings[2] = decodeString("".toCharArray(), (0x9f0bf43a25e20176L
                ^ 0x85ea719482be2d76L), 1853484202);
    }

    private static void initStringTable() {
        strings = new String[3];
        fillStringTable();
    }
}
