/*
 * Builds the model layer locations that the mod's renderers look up, each pairing an identifier
 * with a layer name taken from a 32-entry string table. The static block fills that table first.
 * The field initializers then run top to bottom, and most of them go through registerLayer, which
 * records each location in a shared set and rejects a second equal one. Some fields use
 * ModelLayers.register instead and skip that set. Each armor set registers four locations under
 * one name, and the two public factory methods build locations on demand without recording them.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.resources.Identifier;

public class CustomModelLayers {
    /**
     * Java runs static initializers in textual order, so this array must be filled before any
     * field initializer below reads an index from it.
     */
    private static String[] encodedStrings;

    static {
        // This block has to stay above the field declarations. If it were moved below them,
        // encodedStrings would still be null when the first createLayer call indexes it, and class
        // initialization would fail with a NullPointerException.
        initEncodedStrings();
    }

    /**
     * This set must be declared before the first createLayer call, because registerLayer adds to
     * it. It only holds locations made through registerLayer, so it cannot catch duplicates
     * against ModelLayers.register results or the factory methods.
     */
    private static final Set<ModelLayerLocation> registeredLayers = Sets.newHashSet();
    public static final ModelLayerLocation primaryLayer = createLayer(encodedStrings[9]);
    public static final ModelLayerLocation secondaryLayer = createLayer(encodedStrings[10]);
    public static final ModelLayerLocation tertiaryLayer = createLayer(encodedStrings[11]);
    public static final ModelLayerLocation quaternaryLayer = createLayer(encodedStrings[12]);
    public static final ModelLayerLocation quinaryLayer = createLayer(encodedStrings[13]);
    public static final ModelLayerLocation senaryLayer = createLayer(encodedStrings[14]);
    /**
     * These fields go through ModelLayers.register rather than registerLayer, so they are never
     * added to registeredLayers.
     */
    public static final ModelLayerLocation registeredPrimaryLayer = ModelLayers.register(encodedStrings[15]);
    public static final ModelLayerLocation registeredSecondaryLayer = ModelLayers.register(encodedStrings[16]);
    public static final ModelLayerLocation registeredTertiaryLayer = ModelLayers.register(encodedStrings[17]);
    public static final ModelLayerLocation registeredQuaternaryLayer = ModelLayers.register(encodedStrings[18]);
    /**
     * This reuses entry 18 from the field above and passes entry 19 as a second argument.
     */
    public static final ModelLayerLocation registeredQuinaryLayer = ModelLayers.register(encodedStrings[18], encodedStrings[19]);
    public static final ModelLayerLocation layerSeptenary = createLayer(encodedStrings[20]);
    /**
     * This reuses model name 20 from layerSeptenary with layer entry 21. The set check fails only
     * if entry 21 equals the default layer entry 2.
     */
    public static final ModelLayerLocation layerOctonary = registerLayer(encodedStrings[20], encodedStrings[21]);
    public static final ModelLayerLocation layerNonary = createLayer(encodedStrings[22]);
    public static final ModelLayerLocation layerDenary = createLayer(encodedStrings[23]);
    /**
     * Three locations share model name 23, with layer entries 2, 24 and 25.
     */
    public static final ModelLayerLocation layerUndenary = registerLayer(encodedStrings[23], encodedStrings[24]);
    public static final ModelLayerLocation layerDuodenary = registerLayer(encodedStrings[23], encodedStrings[25]);
    public static final ModelLayerLocation layerTridenary = createLayer(encodedStrings[26]);
    public static final ModelLayerLocation layerQuattuordenary = createLayer(encodedStrings[27]);
    public static final ModelLayerLocation layerQuindenary = createLayer(encodedStrings[28]);
    public static final ModelLayerLocation layerSedenary = createLayer(encodedStrings[29]);
    /**
     * Name 29 is reused here for four more locations with layer entries 5 to 8, next to
     * layerSedenary's entry 2. Names 30 and 31 below follow the same pattern.
     */
    public static final ArmorModelSet<ModelLayerLocation> primaryArmorLayerSet = createArmorLayerSet(encodedStrings[29]);
    public static final ModelLayerLocation layerOctodenary = createLayer(encodedStrings[30]);
    public static final ArmorModelSet<ModelLayerLocation> secondaryArmorLayerSet = createArmorLayerSet(encodedStrings[30]);
    public static final ModelLayerLocation layerNovemdenary = createLayer(encodedStrings[31]);
    public static final ArmorModelSet<ModelLayerLocation> tertiaryArmorLayerSet = createArmorLayerSet(encodedStrings[31]);

    /**
     * Each call builds a new location from namespace entry 0, path entry 1 and layer entry 2.
     * Nothing is recorded in registeredLayers, so repeated calls never throw.
     */
    public static ModelLayerLocation createPrimaryLayer(ModBoat.Type entry) {
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath(encodedStrings[0], encodedStrings[1]), encodedStrings[2]);
    }

    /**
     * This works like createPrimaryLayer but uses path entry 3.
     */
    public static ModelLayerLocation createSecondaryLayer(ModBoat.Type entry) {
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath(encodedStrings[0], encodedStrings[3]), encodedStrings[2]);
    }

    private static ModelLayerLocation createLayer(String name) {
        // Every plain model gets entry 2 as its layer name.
        return registerLayer(name, encodedStrings[2]);
    }

    private static ModelLayerLocation registerLayer(String name, String layer) {
        ModelLayerLocation modellayerlocation = newLayerLocation(name, layer);
        // Set.add returns false when an equal location is already present. A repeated name/layer
        // pair therefore throws during class initialization, and the class becomes unusable
        // afterwards: ExceptionInInitializerError on the first access, NoClassDefFoundError on
        // later ones.
        if (!registeredLayers.add(modellayerlocation)) {
            throw new IllegalStateException("" + modellayerlocation);
        }

        return modellayerlocation;
    }

    private static ModelLayerLocation newLayerLocation(String name, String layer) {
        // The namespace comes from entry 4, while the factory methods above use entry 0.
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath(encodedStrings[4], name), layer);
    }

    private static ArmorModelSet<ModelLayerLocation> createArmorLayerSet(String name) {
        // The four registrations run in argument order (entries 5, 6, 7, 8), and a duplicate in
        // any of them aborts the whole set.
        return new ArmorModelSet<>(
                registerLayer(name, encodedStrings[5]),
                registerLayer(name, encodedStrings[6]),
                registerLayer(name, encodedStrings[7]),
                registerLayer(name, encodedStrings[8])
        );
    }

    // Decodes one entry of the string table in place using the rolling key.
    private static String decodeString(char[] chars, long l, int i) {
        int iLocal = i;
        // After each char, the key is rotated left 3 bits and XORed with 1850440538 * j, and l is
        // XORed with j. The multiplication binds before the XOR and may wrap around.
        for (int j = 0; j < chars.length; iLocal = Integer.rotateLeft(iLocal, 3) ^ 1850440538 * j, l = l ^ (long)j, j++) {
            // The mask combines the rolling key, the low 32 bits of l and ~j, and the char cast
            // keeps only its low 16 bits. For example, with i = 1 and l = 0: at j = 0 the mask is
            // 1 ^ 0 ^ -1 = -2, or 0xFFFE. The key then becomes 8, so at j = 1 the mask is 8 ^ 0 ^
            // -2 = -10, or 0xFFF6.
            chars[j] = (char)(chars[j] ^ iLocal ^ (int)l ^ ~j);
        }

        // The caller's array is overwritten by the loop. That causes no harm here, because each
        // call passes a fresh array from toCharArray.
        return new String(chars);
    }

    private static void fillEncodedStrings() {
        // The second argument is an XOR of two long literals, folded at compile time. Slots 0 to
        // 31 are each written exactly once, in index order.
        encodedStrings[0] = decodeString("".toCharArray(), 0xb1dea2e226fcbb7dL ^ 0x718ae64fec3c6157L, -1227552319);
        encodedStrings[1] = decodeString("".toCharArray(), 0xa876c6a8cf1ef40dL ^ 0xca575495d775faa9L, 1061091167);
        encodedStrings[2] = decodeString("".toCharArray(), 0x6e9d241de05f5384L ^ 0xc46452a17a3c71eL, 106961573);
        encodedStrings[3] = decodeString("".toCharArray(), 0xc052f6474c8465baL ^ 0xa0cb46156238a846L, -1531660178);
        encodedStrings[4] = decodeString("".toCharArray(), 0x28fc48bb358d74cL ^ 0xd9bbfbdd54db75e8L, -1254812247);
        encodedStrings[5] = decodeString("".toCharArray(), 0xb2ff8fc34517ba0fL ^ 0x210c43f7b1714bbL, -236553917);
        encodedStrings[6] = decodeString("".toCharArray(), 0xbb9053f68b3dbfddL ^ 0xa8713ea8534504f0L, 1206099329);
        encodedStrings[7] = decodeString("".toCharArray(), 0xd12bf55c7798734L ^ 0xcd4bcc795c37b200L, 774326607);
        encodedStrings[8] = decodeString("".toCharArray(), 0xd1b0f5fbf6494978L ^ 0x30fa7d38c457fbd8L, 2054001029);
        encodedStrings[9] = decodeString("".toCharArray(), 0xf3149b973140afb4L ^ 0xa0c55250c6a8b97aL, -489663499);
        encodedStrings[10] = decodeString("".toCharArray(), 0xbbf3adcdac655161L ^ 0xe689e8c2e295f9a8L, -305543503);
        encodedStrings[11] = decodeString("".toCharArray(), 0xe9001bc2244f8ad2L ^ 0x29caf07d013e7e94L, -542562177);
        encodedStrings[12] = decodeString("".toCharArray(), 0xe09eaeabf14ec9daL ^ 0xc2dfc0b1203a78deL, -1930982341);
        encodedStrings[13] = decodeString("".toCharArray(), 0x5c3289e7ae199131L ^ 0xdb10d5bad67129a2L, -1439107746);
        encodedStrings[14] = decodeString("".toCharArray(), 0xeb18bd2a8fedf623L ^ 0x5b53e4579b23aeb5L, -1621481253);
        encodedStrings[15] = decodeString("".toCharArray(), 0x5f47c071d8086f65L ^ 0xdf365691baf3f082L, 209982216);
        encodedStrings[16] = decodeString("".toCharArray(), 0x6ccb82a46400bd65L ^ 0x2548f99aff88123fL, -1971316463);
        encodedStrings[17] = decodeString("".toCharArray(), 0xd594d2985fd506a8L ^ 0x6a93c6d208152c45L, 1974654253);
        encodedStrings[18] = decodeString("".toCharArray(), 0x2db724f95a45c34aL ^ 0x73443528462075d5L, -1730804776);
        encodedStrings[19] = decodeString("".toCharArray(), 0x391b449dd9997dc6L ^ 0x6b121ee5d302ff97L, -494576350);
        encodedStrings[20] = decodeString("".toCharArray(), 0x8512a2f913069299L ^ 0x9c2bbfb9727dc8c9L, 1362651818);
        encodedStrings[21] = decodeString("".toCharArray(), 0xff05a8367511b02fL ^ 0xced6c044a7f1beabL, 71902899);
        encodedStrings[22] = decodeString("".toCharArray(), 0x53f9d1f78f380f93L ^ 0xc5d7c45fe8fc57c5L, -398402869);
        encodedStrings[23] = decodeString("".toCharArray(), 0xf03e23cd660c9e19L ^ 0x188537c83a4ad9d9L, 883675316);
        encodedStrings[24] = decodeString("".toCharArray(), 0x475f184ecc015b21L ^ 0x4e370ca9b2cce118L, 450373935);
        encodedStrings[25] = decodeString("".toCharArray(), 0x4c8d270ddee7fa99L ^ 0xaea0b8287b3f8d3L, -738114290);
        encodedStrings[26] = decodeString("".toCharArray(), 0xeaa173f9a57ddaf9L ^ 0x2dca146b42f21ff4L, -36448396);
        encodedStrings[27] = decodeString("".toCharArray(), 0xbd562c060aef7efaL ^ 0x7ab25b1f63dac40cL, 284586011);
        encodedStrings[28] = decodeString("".toCharArray(), 0xc6c2193d764bbc50L ^ 0x995ca0106f403fdbL, -1918732341);
        encodedStrings[29] = decodeString("".toCharArray(), 0x8ca5647342befc82L ^ 0x66a0b3d9c3ff5b72L, -2134622839);
        encodedStrings[30] = decodeString("".toCharArray(), 0x7278f25181efa7e2L ^ 0xc4a1bdc7bedbe99fL, 871599814);
        encodedStrings[31] = decodeString("".toCharArray(), 0xb52d1ae887852781L ^ 0xc2a021310811b639L, 51781929);
    }

    private static void initEncodedStrings() {
        // A size of 32 matches the highest index, 31, used by fillEncodedStrings and the field
        // initializers. A smaller array would throw ArrayIndexOutOfBoundsException during class
        // initialization.
        encodedStrings = new String[32];
        fillEncodedStrings();
    }
}
