/*
 * Registers fifteen unlock-trigger map codecs into ModRegistries.BLOCK_CODEC_TYPES when the class
 * loads. Each codec's id is namespace stringTable[0] with a path from stringTable[1] to
 * stringTable[15]. The static block fills the sixteen-entry table first, then the field
 * initializers run top to bottom, so registration order follows field order. getDefaultCodec
 * ignores its registry argument, and init exists only to force loading.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

public class ExotelCodecRegistry {
    /**
     * It has no initializer, so the array filled by the static block is not reset when this
     * declaration is reached.
     */
    private static String[] stringTable;

    static {
        // This must come before the codec fields, because each of their initializers reads
        // stringTable.
        initStrings();
    }

    /**
     * Registry.register returns the codec it stored, so each field refers to the same object the
     * registry holds.
     */
    public static final MapCodec<? extends UnlockTrigger> codecOne = registerCodec(stringTable[1], ExotelCodecHolder.TriggerOne.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecTwo = registerCodec(stringTable[2], ExotelCodecHolder.TriggerTwo.CODEC);
    /**
     * The OR minus AND of two constants equals their XOR, 3, so this reads stringTable[3] in
     * sequence.
     */
    public static final MapCodec<? extends UnlockTrigger> codecThree = registerCodec(stringTable[(0x793133ab | 0x793133a8)-(0x793133ab & 0x793133a8)], ExotelCodecHolder.TriggerThree.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecFour = registerCodec(stringTable[4], ExotelCodecHolder.TriggerFour.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecFive = registerCodec(stringTable[5], ExotelCodecHolder.TriggerFive.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecSix = registerCodec(stringTable[6], ExotelCodecHolder.TriggerSix.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecSeven = registerCodec(stringTable[7], ExotelCodecHolder.TriggerSeven.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecEight = registerCodec(stringTable[8], ExotelCodecHolder.TriggerEight.CODEC);
    /**
     * The same pattern evaluates to 9.
     */
    public static final MapCodec<? extends UnlockTrigger> codecNine = registerCodec(stringTable[(0x7caff22f | 0x7caff226)-(0x7caff22f & 0x7caff226)], ExotelCodecHolder.TriggerNine.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecTen = registerCodec(stringTable[10], ExotelCodecHolder.TriggerTen.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecEleven = registerCodec(stringTable[11], ExotelCodecHolder.TriggerEleven.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecTwelve = registerCodec(stringTable[12], ExotelCodecHolder.TriggerTwelve.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecThirteen = registerCodec(stringTable[13], ExotelCodecHolder.TriggerThirteen.CODEC);
    /**
     * The same pattern evaluates to 14, the path under which codecFourteen, the default codec, is
     * registered.
     */
    public static final MapCodec<? extends UnlockTrigger> codecFourteen = registerCodec(stringTable[(0xdbac32be | 0xdbac32b0)-(0xdbac32be & 0xdbac32b0)], ExotelCodecHolder.TriggerFourteen.CODEC);
    public static final MapCodec<? extends UnlockTrigger> codecFifteen = registerCodec(stringTable[15], ExotelCodecHolder.TriggerFifteen.CODEC);

    /**
     * The registry parameter is never read; every call returns codecFourteen.
     */
    public static MapCodec<? extends UnlockTrigger> getDefaultCodec(Registry<MapCodec<? extends UnlockTrigger>> registy) {
        return codecFourteen;
    }

    static MapCodec<? extends UnlockTrigger> registerCodec(String nameIn, MapCodec<? extends UnlockTrigger> MapCodecIn) {
        // The id is built from stringTable[0] plus nameIn. It depends on the static block having
        // run, which holds for the field initializers that call this method.
        return Registry.register(ModRegistries.BLOCK_CODEC_TYPES, Identifier.fromNamespaceAndPath(stringTable[0], nameIn), MapCodecIn);
    }

    /**
     * The empty body only ensures the class is initialized, which performs all fifteen
     * registrations.
     */
    public static void init() {
    }

    /**
     * Traced at i = 0, the mask is key ^ (int)k11 ^ -1; the key is then rotated left 3 and XORed
     * with 0, and k11 stays unchanged. From i = 1 on, the multiply adds a nonzero term. The
     * compound ^= casts back to char, so only the low 16 bits of each mask apply.
     */
    private static String decodeString(char[] c, long k11, int k2) {
        int key = k2;
        for (int i = 0; i < c.length; ++i) {
            c[i] ^= key ^ (int) k11 ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            k11 ^= (long) i;
        }
        return new String(c);
    }

    private static void fillStrings() {
        // Every index expression ANDs 0 with a constant and its complement, which gives 0, so the
        // entries fill slots 0 to 15 in order.
        stringTable[(int) (0 & 0xfa287e319cc60d1L | 0 & ~0xfa287e319cc60d1L)] = decodeString("".toCharArray(), 0x5cc89cdc29de69e1L ^ 0xb83d75e513a5069dL, 1551425653);
        stringTable[(int) (0 & 0x83c1dd9e11964501L | 0 & ~0x83c1dd9e11964501L) + 1] = decodeString("".toCharArray(), 0xa42ec05d672f0853L ^ 0x2a35d7ed05d17032L, 1519137995);
        stringTable[(int) (0 & 0x68a510d739b8dc78L | 0 & ~0x68a510d739b8dc78L) + 2] = decodeString("".toCharArray(), 0x70f47aa4bf309e1bL ^ 0xb6755f8836f38c70L, 1601254049);
        stringTable[(int) (0 & 0x2127c121227f9cc8L | 0 & ~0x2127c121227f9cc8L) + 3] = decodeString("".toCharArray(), 0xfb08e5b49c282c44L ^ 0xd28ef20955601c2dL, -685660808);
        stringTable[(int) (0 & 0x441ad71b46bb30b7L | 0 & ~0x441ad71b46bb30b7L) + 4] = decodeString("".toCharArray(), 0x57bc68c618fdaaf7L ^ 0xd7a1c2f8364920fcL, -494707308);
        stringTable[(int) (0 & 0xe7975878c50ed747L | 0 & ~0xe7975878c50ed747L) + 5] = decodeString("".toCharArray(), 0x4eda4a6122ab9b86L ^ 0xa7907262199b291fL, 1989313035);
        stringTable[(int) (0 & 0x7f360166e7cd2995L | 0 & ~0x7f360166e7cd2995L) + 6] = decodeString("".toCharArray(), 0xb72bd29fbbb7869dL ^ 0xd25d9bc1e9ee5261L, -1759289605);
        stringTable[(int) (0 & 0x14cce1138cd11d7cL | 0 & ~0x14cce1138cd11d7cL) + 7] = decodeString("".toCharArray(), 0x44e3ded7877eb2caL ^ 0x63fbc8fe2adba67eL, -160618993);
        stringTable[(int) (0 & 0x4eef270c36567ce1L | 0 & ~0x4eef270c36567ce1L) + 8] = decodeString("".toCharArray(), 0x6c27e12a58402831L ^ 0xd20029d1d307d79fL, -1173633812);
        stringTable[(int) (0 & 0x10afd283010e0249L | 0 & ~0x10afd283010e0249L) + 9] = decodeString("".toCharArray(), 0xa928dd898a486bd6L ^ 0x7744393154f508daL, -830894464);
        stringTable[(int) (0 & 0x309cb9f7688f6117L | 0 & ~0x309cb9f7688f6117L) + 10] = decodeString("".toCharArray(), 0x68d80f150544e842L ^ 0x9198b8831fe82d29L, -706489311);
        stringTable[(int) (0 & 0x8b269b8d03d574e9L | 0 & ~0x8b269b8d03d574e9L) + 11] = decodeString("".toCharArray(), 0x258d04006b1c6b69L ^ 0xf43495cd7101b84dL, -692928554);
        stringTable[(int) (0 & 0x6288371f2c23c7eeL | 0 & ~0x6288371f2c23c7eeL) + 12] = decodeString("".toCharArray(), 0xe968a394b86ad6f9L ^ 0x6c3bf00529cc6b63L, -2056275575);
        stringTable[(int) (0 & 0xcb44fd5763846c71L | 0 & ~0xcb44fd5763846c71L) + 13] = decodeString("".toCharArray(), 0x490357f6a3d8a934L ^ 0x954a72ffe6bd55a3L, -232117798);
        stringTable[(int) (0 & 0xe294da9c184af07aL | 0 & ~0xe294da9c184af07aL) + 14] = decodeString("".toCharArray(), 0x1e8933a8fbfe7854L ^ 0x2d94afe51362e115L, -894410649);
        stringTable[(int) (0 & 0x9fcb49096d0dc9d0L | 0 & ~0x9fcb49096d0dc9d0L) + 15] = decodeString("".toCharArray(), 0xbbc72a7e808bef63L ^ 0xca9da2b53c6bd354L, 1630403826);
    }

    private static void initStrings() {
        // The size works out to 16: the namespace plus fifteen codec paths.
        stringTable = new String[(int) (0 & 0x3fb6954cL | 0 & ~0x3fb6954cL) + 16];
        fillStrings();
    }
}
