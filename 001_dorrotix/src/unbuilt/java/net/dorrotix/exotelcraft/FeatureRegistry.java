/*
 * Registers twenty-three world-generation feature codecs in the built-in feature type registry
 * while the class initializes. Every id comes from the strings table. registerFeature places an id
 * under the namespace held in strings[0], and registerVanillaFeature places it under the default
 * minecraft namespace. The static block that fills strings sits above the FEATURE_ fields, so the
 * table is ready before any field is initialized; bootstrap is there to trigger that
 * initialization.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.feature.Feature;

public class FeatureRegistry {
    /**
     * Index 0 holds the namespace used by registerFeature. Indexes 1 to 23 are ids, and each one
     * is used by exactly one FEATURE_ field with the same number.
     */
    private static String[] strings;
    static {
        initStrings();
    }

    /**
     * FEATURE_1 to FEATURE_7 use the namespace from strings[0]. Each field holds the same codec
     * object it registered, because Registry.register returns the value it is given.
     */
    public static final MapCodec<? extends Feature> FEATURE_1 = registerFeature(strings[1], FeatureTypeOne.INSTANCE);
    /**
     * Some entries pass a feature class's CODEC field and others an INSTANCE field; both go
     * through the same MapCodec parameter.
     */
    public static final MapCodec<? extends Feature> FEATURE_2 = registerFeature(strings[2], PillarPlatformFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_3 = registerFeature(strings[3], FeatureTypeThree.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_4 = registerFeature(strings[4], FeatureTypeFour.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_5 = registerFeature(strings[5], FeatureTypeFive.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_6 = registerFeature(strings[6], FeatureTypeSix.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_7 = registerFeature(strings[7], FeatureTypeSeven.INSTANCE);
    /**
     * From this field on, entries go under the default namespace, except FEATURE_22.
     */
    public static final MapCodec<? extends Feature> FEATURE_8 = registerVanillaFeature(strings[8], FeatureTypeEight.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_9 = registerVanillaFeature(strings[9], FeatureTypeNine.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_10 = registerVanillaFeature(strings[10], FeatureTypeTen.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_11 = registerVanillaFeature(strings[11], FeatureTypeEleven.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_12 = registerVanillaFeature(strings[12], LootBarrelFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_13 = registerVanillaFeature(strings[13], FeatureTypeThirteen.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_14 = registerVanillaFeature(strings[14], DropperTowerFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_15 = registerVanillaFeature(strings[15], ShrineFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_16 = registerVanillaFeature(strings[16], BranchingColumnFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_17 = registerVanillaFeature(strings[17], FeatureTypeSeventeen.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_18 = registerVanillaFeature(strings[18], FeatureTypeEighteen.INSTANCE);
    public static final MapCodec<? extends Feature> FEATURE_19 = registerVanillaFeature(strings[19], PotatoFarmFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_20 = registerVanillaFeature(strings[20], FeatureTypeTwenty.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_21 = registerVanillaFeature(strings[21], StiltVillageFeature.CODEC);
    /**
     * FEATURE_22 goes back to registerFeature, so its full id carries the strings[0] namespace,
     * unlike the default-namespace entries around it.
     */
    public static final MapCodec<? extends Feature> FEATURE_22 = registerFeature(strings[22], SpawnerDungeonFeature.CODEC);
    public static final MapCodec<? extends Feature> FEATURE_23 = registerVanillaFeature(strings[23], FeatureTypeTwentyThree.INSTANCE);

    /**
     * Builds the id from namespace strings[0] and the given path, so namespace N and id X give
     * N:X. It then stores the codec under that id in BuiltInRegistries.FEATURE_TYPE.
     */
    public static MapCodec<? extends Feature> registerFeature(String id, MapCodec<? extends Feature> codec) {
        return Registry.register(BuiltInRegistries.FEATURE_TYPE, Identifier.fromNamespaceAndPath(strings[0], id), codec);
    }

    /**
     * Same as registerFeature, except that Identifier.withDefaultNamespace places the id under
     * minecraft. X becomes minecraft:X and sits beside the game's own feature types.
     */
    public static MapCodec<? extends Feature> registerVanillaFeature(String id, MapCodec<? extends Feature> codec) {
        return Registry.register(BuiltInRegistries.FEATURE_TYPE, Identifier.withDefaultNamespace(id), codec);
    }

    /**
     * The body is empty. Calling any static method loads the class and runs its static
     * initializers, so the first call performs all twenty-three registrations, and later calls
     * change nothing.
     */
    public static void bootstrap() {
    }

    /**
     * Each chars[i] is XORed in place with seed ^ (int) secretPart ^ ~i, where the cast keeps only
     * the low 32 bits. The seed then becomes rotateLeft(seed, 3) ^ i * 1850440538, with the
     * product wrapping on int overflow, and secretPart is XORed with i. At i = 0 both the product
     * and that XOR are zero, so only the rotation changes the key.
     */
    private static String decodeString(char[] chars, long secretPart, int seed1) {
        int seed = seed1;
        for (int i = 0; i < chars.length; i++) {
            int maskInt = (int) (secretPart);
            chars[i] ^= seed ^ maskInt ^ ~i;
            seed = Integer.rotateLeft(seed, 3) ^ i * 1850440538;
            secretPart ^= i;
        }
        return new String(chars);
    }

    /**
     * Each call XORs two long constants to form secretPart and passes a per-entry seed. Indexes 0
     * to 23 are each filled once, in order.
     */
    private static void initStrings0() {
        // Index 0 is the namespace that registerFeature reads, not a feature id.
        strings[0] = decodeString("".toCharArray(), 0x5e31cc6fc3ec1d58L ^ 0x7b4bde288976645aL, 2043633365);
        strings[1] = decodeString("".toCharArray(), 0x3bf5ca635257ff0eL ^ 0x5ac4cd7b3ff76a98L, 44792018);
        strings[2] = decodeString("".toCharArray(), 0xf39c29b1c0f2e913L ^ 0x58a49dd84efb1c70L, -1280256753);
        strings[3] = decodeString("".toCharArray(), 0xf91bf323126a12d9L ^ 0x7a23ac7b53ea33a7L, -559620023);
        strings[4] = decodeString("".toCharArray(), 0xd5654042119042b9L ^ 0x64ed034fde520c0aL, -2022863670);
        strings[5] = decodeString("".toCharArray(), 0x7c1eb26e34e9998dL ^ 0xbc0561de61fa43b8L, -446142584);
        strings[6] = decodeString("".toCharArray(), 0xfc0a7ebbf1342119L ^ 0x271a6f4cb42c3a10L, 991617382);
        strings[7] = decodeString("".toCharArray(), 0xc3f8658646de4becL ^ 0x367391294b6be1a9L, 1897480464);
        strings[8] = decodeString("".toCharArray(), 0x8188366dd45754e2L ^ 0x100ea3170cda3386L, 1999304160);
        strings[9] = decodeString("".toCharArray(), 0x3ba1f9c94cc87435L ^ 0xdb6aa946a48a0706L, -1870699189);
        strings[10] = decodeString("".toCharArray(), 0xf817d88f23022b31L ^ 0x82542bccc5fb5817L, 863209011);
        strings[11] = decodeString("".toCharArray(), 0xf5c1245fb33b821fL ^ 0x34325fc1c403fa07L, -1472296882);
        strings[12] = decodeString("".toCharArray(), 0x37309e2e27bc51efL ^ 0xa256c57d96107f2cL, 570645030);
        strings[13] = decodeString("".toCharArray(), 0x619b8e02637f9f09L ^ 0xdf4c34d1cac6c278L, 329680416);
        strings[14] = decodeString("".toCharArray(), 0x8c3a00b66f424619L ^ 0x78ce6dfefefc37acL, 1734782153);
        strings[15] = decodeString("".toCharArray(), 0xe280daa0f8b12841L ^ 0xc315ee623dbafa73L, -1879663214);
        strings[16] = decodeString("".toCharArray(), 0x1fc2b44bcfe3d9faL ^ 0xb2a899aa19b8c249L, 1532769261);
        strings[17] = decodeString("".toCharArray(), 0x7b07e3878f2cb764L ^ 0x1e7d2f3fe04a8144L, -978787097);
        strings[18] = decodeString("".toCharArray(), 0x11a2dd8ab1fb02dL ^ 0xadfb7d1820c3250cL, 2103190872);
        strings[19] = decodeString("".toCharArray(), 0x652d6d3246d1969fL ^ 0xe7dc612f7b5d47ffL, -381695781);
        strings[20] = decodeString("".toCharArray(), 0x18222ede6337002eL ^ 0xd9eff4afc46a62e7L, 1955148682);
        strings[21] = decodeString("".toCharArray(), 0xeb4cc1b47a55dfbeL ^ 0x49e07fab5036aef4L, 1538354640);
        strings[22] = decodeString("".toCharArray(), 0xfa139a5af4408e06L ^ 0x3847c4f055514ecdL, 1327764042);
        strings[23] = decodeString("".toCharArray(), 0xb41ceebc9aa4a984L ^ 0x73e1cf2d8b9fd706L, 524960807);
    }

    /**
     * Sizes the table at 24: one namespace slot plus 23 ids. Adding a FEATURE_ field with a new
     * index means growing this array, or strings[n] throws ArrayIndexOutOfBoundsException during
     * class initialization.
     */
    private static void initStrings() {
        strings = new String[24];
        initStrings0();
    }
}
