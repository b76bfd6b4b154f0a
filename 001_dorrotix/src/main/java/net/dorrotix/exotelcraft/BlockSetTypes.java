/*
 * Builds and registers seven BlockSetType constants. Their names come from the strings array,
 * which the static block fills before any constant is built. Java runs static initializers in
 * textual order, so moving the static block below the fields would pass null names. The first five
 * sets are built from a name alone through the accessor. The last two set the wood-style flags,
 * sound type and per-action sound events explicitly.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.BlockSetTypeAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class BlockSetTypes {

    private static String[] strings;

    static {
        strings = new String[7];
        fillStrings();
    };

    /**
     * Slots 0–4 of strings name these five sets in order; each is built through
     * BlockSetTypeAccessor and then registered.
     */
    public static final BlockSetType PRIMARY_SET = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[0]));
    public static final BlockSetType SECONDARY_SET = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[1]));
    public static final BlockSetType TERTIARY_SET = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[2]));
    public static final BlockSetType QUATERNARY_SET = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[3]));
    public static final BlockSetType QUINARY_SET = BlockSetTypeAccessor.register(BlockSetTypeAccessor.BlockSetType(strings[4]));
    /**
     * Mirrors NETHER_WOOD_SET's argument layout, but uses ModBlockSounds.wood as the sound type
     * and two ModSounds events in the slots where the nether set passes its door close and open
     * sounds. Slot 5 of strings is its name.
     */
    public static final BlockSetType WOODEN_SET = BlockSetTypeAccessor.register(new BlockSetType(
            strings[5], true, true, true, BlockSetType.PressurePlateSensitivity.EVERYTHING, ModBlockSounds.wood,
            ModSounds.SOUND_EVENT_1, ModSounds.SOUND_EVENT_2, SoundEvents.WOODEN_TRAPDOOR_CLOSE,
            SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_OFF,
            SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_ON, SoundEvents.WOODEN_BUTTON_CLICK_OFF, SoundEvents.WOODEN_BUTTON_CLICK_ON));
    public static final BlockSetType NETHER_WOOD_SET = BlockSetTypeAccessor.register(new BlockSetType(
            strings[6], true, true, true, BlockSetType.PressurePlateSensitivity.EVERYTHING, SoundType.NETHER_WOOD,
            SoundEvents.NETHER_WOOD_DOOR_CLOSE, SoundEvents.NETHER_WOOD_DOOR_OPEN,
            SoundEvents.NETHER_WOOD_TRAPDOOR_CLOSE, SoundEvents.NETHER_WOOD_TRAPDOOR_OPEN,
            SoundEvents.NETHER_WOOD_PRESSURE_PLATE_CLICK_OFF, SoundEvents.NETHER_WOOD_PRESSURE_PLATE_CLICK_ON,
            SoundEvents.NETHER_WOOD_BUTTON_CLICK_OFF, SoundEvents.NETHER_WOOD_BUTTON_CLICK_ON));

    /**
     * Rewrites the array in place, one char at a time. Each char is XORed with a rolling int, the
     * low 32 bits of the key and the bitwise complement of its index. After each char the rolling
     * int is rotated left by 3 and XORed with index × 1850440538, and the key is XORed with the
     * index. A zero-length array returns at once.
     */
    private static String decryptString(char[] str, long key, int decryptIV) {
        long cryptKey = key;
        int tempIV = decryptIV;
        for(int z = 0; z < str.length; z++) {
            str[z] = (char) (str[z] ^ tempIV ^ (int) cryptKey ^ ~z);
            tempIV = (Integer.rotateLeft(tempIV, 3)) ^ (z * 1850440538);
            cryptKey ^= z;
        }
        return new String(str);
    }

    /**
     * Each key argument is the XOR of two long constants and is paired with its own int seed; the
     * results fill strings by index.
     */
    private static void fillStrings() {
        strings[0] = decryptString("".toCharArray(), 0x71ecf6ea3f83a5daL ^ 0x91a4a4a97104b9d6L, -1020593886);
        strings[1] = decryptString("".toCharArray(), 0xced1a66a91c00e95L ^ 0x190cc5555a13d13cL, 415384255);
        strings[2] = decryptString("".toCharArray(), 0x4730f9a037486a7cL ^ 0xdb6e1ba4fd608dbdL, 662994204);
        strings[3] = decryptString("".toCharArray(), 0xd0bd9ac5480a4b12L ^ 0xf7f9253d8b95e758L, 693874332);
        strings[4] = decryptString("".toCharArray(), 0x74ebf7f3ac5a82c1L ^ 0xab5bf97ab6baba27L, -968996045);
        strings[5] = decryptString("".toCharArray(), 0xaa7a58d9254091deL ^ 0xa25bc1899675c1d3L, -487932897);
        strings[6] = decryptString("".toCharArray(), 0xeb2bde1512ae3ad4L ^ 0x2d2b35011734a106L, -682146990);
    }

}
