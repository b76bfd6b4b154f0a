package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ModBlocks {
    private static String[] encodedStrings;

    static {
        initStrings();
    }

    public static final TileBlock GLASS_BLOCK = BlockRegistrar.registerCustomBlock(
            encodedStrings[0],
            settings -> new ModBlock(3,
                    2, settings),
            ((BlockPropertiesExtension) BlockBehaviour.Properties.of()).alphaDestroyTime(0.5F).sound(ModBlockSounds.gravel).mapColor(MapColor.DIRT)
    );

    public static void register() {}

    // Decodes an obfuscated string constant
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        for(int index = 0; index < chars.length; ++index) {
            chars[index] = (char)(chars[index] ^ (state ^ (int)key ^ ~index));
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long)index;
        }
        return new String(chars);
    }
    private static void initStrings() {
        encodedStrings = new String[1];
        encodedStrings[0] = decodeString("".toCharArray(), 0x4da07498f4e59eecL ^ 0x448d802b9ba5c694L, -167995437);
    }
}
