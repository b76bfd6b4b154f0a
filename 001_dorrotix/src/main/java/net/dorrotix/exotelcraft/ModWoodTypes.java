/*
 * Registers seven wood types through WoodTypeAccessor, taking each name from lookupStrings and
 * pairing it with a block set type. The static block runs initStrings before the field
 * initializers below it, because Java runs static initializers in textual order. That order
 * guarantees lookupStrings is filled before any wood type field reads it. NETHER_WOOD uses the
 * full WoodType constructor to get nether-wood sounds; the others use the accessor's shorter
 * factory.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.WoodTypeAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ModWoodTypes {
    /**
     * Holds seven names, indexed 0 to 6 in the order the wood type fields below read them.
     */
    private static String[] lookupStrings;

    static { initStrings(); }

    public static final WoodType WOOD_TYPE_0 = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(lookupStrings[0], BlockSetTypes.PRIMARY_SET));
    public static final WoodType WOOD_TYPE_1 = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(lookupStrings[1], BlockSetTypes.SECONDARY_SET));
    public static final WoodType WOOD_TYPE_2 = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(lookupStrings[2], BlockSetTypes.TERTIARY_SET));
    public static final WoodType WOOD_TYPE_3 = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(lookupStrings[3], BlockSetTypes.QUATERNARY_SET));
    public static final WoodType WOOD_TYPE_4 = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(lookupStrings[4], BlockSetTypes.QUINARY_SET));
    public static final WoodType WOOD_TYPE_5 = WoodTypeAccessor.register(WoodTypeAccessor.WoodType(lookupStrings[5], BlockSetTypes.WOODEN_SET));

    public static final WoodType NETHER_WOOD = WoodTypeAccessor.register(new WoodType(
            lookupStrings[6],
            BlockSetTypes.NETHER_WOOD_SET,
            SoundType.NETHER_WOOD,
            SoundType.NETHER_WOOD_HANGING_SIGN,
            SoundEvents.NETHER_WOOD_FENCE_GATE_CLOSE,
            SoundEvents.NETHER_WOOD_FENCE_GATE_OPEN
    ));

    /**
     * Works on the passed array in place. Each char is XORed with the running state, the low 32
     * bits of key and the bitwise complement of its index. Then state is rotated left by 3 and
     * XORed with the index times a constant, and key is XORed with the index.
     */
    private static String decryptString(char[] chars, long key, int seedInt) {
        int state = seedInt;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStringsChunk0() {lookupStrings[0] = decryptString("".toCharArray(), 0x14bd8ddf7caaf394L ^ 0xba2683f81c77d804L, 347088807);
        lookupStrings[1] = decryptString("".toCharArray(), 0xbe497af29132e117L ^ 0xbc8f272c13576accL, -1459595762);
        lookupStrings[2] = decryptString("".toCharArray(), 0x593e4094405fa9eeL ^ 0xabacc8ac84ca873L, 1054170093);
        lookupStrings[3] = decryptString("".toCharArray(), 0x31a103931e5f25dfL ^ 0x998ddac92e4ab7ecL, 216436274);
        lookupStrings[4] = decryptString("".toCharArray(), 0xea1b4157006a2e39L ^ 0x7f3f0ccef03eae86L, 1576910121);
        lookupStrings[5] = decryptString("".toCharArray(), 0x567a7f3c1fd9a6cdL ^ 0xfaf42daac4b731c1L, 228932746);
        lookupStrings[6] = decryptString("".toCharArray(), 0x222aec22fc095c3cL ^ 0xf44648ef5ae5a5afL, -1272417895);
    }

    /**
     * Must run before any field that reads lookupStrings, which the static block placed above the
     * fields ensures.
     */
    private static void initStrings() { lookupStrings = new String[7]; initStringsChunk0(); }

}
