/*
 * Describes item registry entries for display. The constructor passes the item registry, two
 * translatable labels and one fixed item key to the RegistryPointer base. describeKey looks the
 * key up in the built-in item registry and wraps that item's own name in a third translatable
 * text. The static block fills stringTable before it builds ITEM_KEY from the fourth entry.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ItemDescription extends RegistryPointer<Item> {
    private static final ResourceKey<Item> ITEM_KEY;

    public ItemDescription() {
        // Table entries 0 and 1 become the two labels handed to the base class, in that order.
        super(Registries.ITEM, Component.translatable(stringTable[0
        ]), Component.translatable(stringTable[1
        ]), ITEM_KEY);
    }

    @Override
    public Component describeKey(ResourceKey<Item> key) {
        // The looked-up item is cast to ExoItemBehavior, so any item that does not implement that
        // interface throws ClassCastException here.
        Item item = BuiltInRegistries.ITEM.getValue(key);
        return Component.translatable(stringTable[2
        ], ((ExoItemBehavior) item).exotelcraft$getName());
    }
    private static void initStrings17() {
        stringTable = new String[4];
        initStringsPart0();
    }

    private static String[] stringTable;

    static {
        // stringTable must be filled first, because ITEM_KEY is built from entry 3 on the next
        // line.
        initStrings17();
        ITEM_KEY = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(stringTable[3
        ]));
    }

    private static void initStringsPart0() {
        char[] key0 = "".toCharArray();
        long fallbackLow0 = 0xd940452f362143dbL;
        long fallbackHigh0 = 0x296b3c5926c40cc9L;
        int seed0 = -1101402253;
        stringTable[0] = decryptString(key0, fallbackHigh0 ^ fallbackLow0, seed0);

        char[] key1 = "".toCharArray();
        long fallbackLow1 = 0xe74fc15ae62d8c85L;
        long fallbackHigh1 = 0xaa4bc37087f1eb52L;
        int seed1 = 1693287707;
        stringTable[1] = decryptString(key1, fallbackHigh1 ^ fallbackLow1, seed1);

        char[] key2 = "".toCharArray();
        long fallbackLow2 = 0x69d6f44c69478afaL;
        long fallbackHigh2 = 0xc6e393cf7543cc08L;
        int seed2 = -1130721581;
        stringTable[2] = decryptString(key2, fallbackHigh2 ^ fallbackLow2, seed2);

        char[] key3 = "".toCharArray();
        long fallbackLow3 = 0x2d61f15199234232L;
        long fallbackHigh3 = 0xe313ac49a9eadaf4L;
        int seed3 = 555838620;
        stringTable[3] = decryptString(key3, fallbackHigh3 ^ fallbackLow3, seed3);
    }

    /**
     * Output length always equals key length. Each character is XORed with a 16-bit mask made from
     * rotHash, the low 32 bits of the seed, and ~i. At i = 0 the mask is rotation ^ (int) seed ^
     * -1, cut to its low 16 bits.
     */
    private static String decryptString(char[] key, long seed, int rotation) {
        char[] result = new char[key.length];
        int rotHash = rotation;
        long currentSeed = seed;

        for (int i = 0; i < result.length; i++) {
            result[i] = key[i];
            result[i] ^= (char) (rotHash ^ (int) currentSeed ^ ~i);
            // rotHash changes only after the current character has used it. The multiply may
            // overflow and wrap as normal int arithmetic.
            rotHash = Integer.rotateLeft(rotHash, 3) ^ (i * 1850440538);
            // XOR with i alters only the seed's low bits, and does nothing at i = 0.
            currentSeed ^= i;
        }
        return new String(result);
    }
}
