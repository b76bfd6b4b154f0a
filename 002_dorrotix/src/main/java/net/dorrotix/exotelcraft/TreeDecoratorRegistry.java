/*
 * Registers two tree decorator types in the game's built-in tree decorator registry when the class
 * initializes. Each registration pairs a decorator codec with an identifier built from a shared
 * namespace entry and a per-type path entry. The static block fills a three-slot string table
 * before either registration reads it, and calling the empty bootstrap method forces that
 * initialization.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class TreeDecoratorRegistry {
    public static final TreeDecoratorType<BeeNestTreeDecorator> firstDecoratorType;
    /**
     * Slot 2 is the identifier namespace; slots 0 and 1 are the two path names.
     */
    private static String[] stringTable;
    public static final TreeDecoratorType<HangingBlockDecorator> secondDecoratorType;

    public static void bootstrap(){}
    private static <P extends TreeDecorator> TreeDecoratorType<P> registerDecoratorType(
            String name, MapCodec<P> codec
    ) {
        // Registry.register returns the value it stored, so each field holds the registered type
        // object itself.
        return Registry.register(BuiltInRegistries.TREE_DECORATOR_TYPE, Identifier.fromNamespaceAndPath(stringTable[2], name), new TreeDecoratorType<>(codec));
    }
    static {
        stringTable = new String[3];
        // Must precede both registrations, which read slots 1, 2 and 0.
        initStringTable();
        firstDecoratorType = registerDecoratorType(stringTable[1], BeeNestTreeDecorator.CODEC);
        secondDecoratorType = registerDecoratorType(stringTable[0], HangingBlockDecorator.CODEC);
    }
    private static void initStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 70049L, -1747768929);
        stringTable[1] = decodeString("".toCharArray(), 66444L, 1074373995);
        stringTable[2] = decodeString("".toCharArray(), 69901L, -1011540495);
    }
    // Decodes an obfuscated string table entry in place
    private static String decodeString(char[] data, long key, int keyLength) {
        int seed = 674928100 ^ keyLength;
        for (int i = 0; i < data.length; i++) {
            int keyChar = (int) key;
            int mask = -1;
            int keyPart = (seed | keyChar) - (seed & keyChar);
            int maskPart = (i | mask) - (i & mask);
            int temp = (keyPart | maskPart) & (~maskPart | ~keyPart);
            int shiftedKey = keyLength - i * data.length;
            int modifier = (~(((temp | shiftedKey) - (temp & shiftedKey)) - 1) * keyLength & ~i);
            seed = i + modifier;
            char dataChar = data[i];
            // Each character is XORed with the running seed and written back into the same array.
            data[i] = (char) ((dataChar | seed) - (dataChar & seed));
            // Works out to i & 255.
            int shift = (255 | ~i) - ~i;
            int tempKeyLength = (keyLength >>> ~(shift - 1));
            keyLength = tempKeyLength + (keyLength << shift & ~tempKeyLength);
            key = key ^ (long) shift;
        }
        return new String(data);
    }
}
