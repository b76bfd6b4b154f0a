/*
 * Registers this mod's world-generation features in the game's built-in feature registry and keeps
 * each registered instance in a static field. All of it happens once, in the static block, when
 * the class is first initialized. The block first fills the decodedNames table through
 * decodeString, then passes those entries as registry paths to one of two helpers that differ only
 * in namespace. Calling ensureLoaded is one way to force that initialization before the fields are
 * read.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.DripstoneClusterConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.PointedDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SculkPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TwistingVinesConfig;

public class CaveFeatures {
    public static final Feature<NoneFeatureConfiguration> spikeFeature;
    public static final Feature<PointedDripstoneConfiguration> pointedDripstone;
    /**
     * Slot 0 holds the namespace that registerFeature uses, and slots 1 to 19 each supply one
     * registry path in the static block. Every slot stays null until initNames runs.
     */
    private static String[] decodedNames = new String[20];
    public static final Feature<TwistingVinesConfig> twistingVines;
    public static final Feature<NoneFeatureConfiguration> geodeFeature;
    public static final Feature<NoneFeatureConfiguration> glowFeature;
    public static final Feature<DiskConfig> blockPile;
    public static final Feature<TemplateFeatureConfig> lavaFeature;
    public static final Feature<NoneFeatureConfiguration> flowerFeature;
    public static final Feature<DripstoneClusterConfiguration> dripstoneCluster;
    public static final ProbabilityFeature probabilityFeature;
    public static final Feature<NoneFeatureConfiguration> ruinFeature;
    public static final Feature<BlockStateConfiguration> blockColumn;
    public static final Feature<NoneFeatureConfiguration> kelpFeature;
    public static final Feature<BlockStateIntProviderConfig> bushFeature;
    public static final Feature<NoneFeatureConfiguration> fossilFeature;
    public static final Feature<NoneFeatureConfiguration> vineFeature;
    public static final Feature<NoneFeatureConfiguration> mushroomFeature;
    public static final Feature<LargeDripstoneConfiguration> largeDripstone;
    public static final Feature<SculkPatchConfiguration> sculkPatch;
    /**
     * Builds the identifier from the namespace in slot 0 and the given path, then returns the
     * value Registry.register hands back. The generic F lets each field keep the concrete feature
     * type instead of a plain Feature.
     */
    public static <C extends FeatureConfiguration, F extends Feature<C>> F registerFeature(String string, F feature) {
        return Registry.register(BuiltInRegistries.FEATURE, Identifier.fromNamespaceAndPath(decodedNames[0], string), feature);
    }

    static {
        // Static initializers run in textual order, so the array created above already exists
        // here. This call must come before every register call, or each namespace and path would
        // be null.
        initNames();
        // Field names do not follow the registered classes; for example, geodeFeature holds a
        // PillarFeature. Eight registrations go through registerFeature and eleven through
        // registerDefaultFeature.
        probabilityFeature = registerFeature(decodedNames[15], new ProbabilityFeature(ProbabilityFeatureConfiguration.CODEC));
        geodeFeature = registerFeature(decodedNames[17], new PillarFeature(NoneFeatureConfiguration.CODEC));
        dripstoneCluster = registerFeature(decodedNames[7], new DripstoneClusterFeature(DripstoneClusterConfiguration.CODEC));
        largeDripstone = registerFeature(decodedNames[3], new LargeDripstoneFeature(LargeDripstoneConfiguration.CODEC));
        pointedDripstone = registerFeature(decodedNames[10], new PointedDripstoneFeature(PointedDripstoneConfiguration.CODEC));
        sculkPatch = registerFeature(decodedNames[12], new ExotelSculkPatchFeature(SculkPatchConfiguration.CODEC));
        bushFeature = registerFeature(decodedNames[6], new BushFeature(BlockStateIntProviderConfig.CODEC));
        // From this line on, registrations use the game's default namespace, except kelpFeature
        // below.
        mushroomFeature = registerDefaultFeature(decodedNames[9], new BarrelLootFeature(NoneFeatureConfiguration.CODEC));
        blockPile = registerDefaultFeature(decodedNames[13], new ClearSphereFeature(DiskConfig.CODEC));
        flowerFeature = registerDefaultFeature(decodedNames[2], new LunarTowerFeature(NoneFeatureConfiguration.CODEC));
        ruinFeature = registerDefaultFeature(decodedNames[11], new RuinFeature(NoneFeatureConfiguration.CODEC));
        spikeFeature = registerDefaultFeature(decodedNames[16], new SpikeFeature(NoneFeatureConfiguration.CODEC));
        blockColumn = registerDefaultFeature(decodedNames[19], new SphereBlobFeature(BlockStateConfiguration.CODEC));
        twistingVines = registerDefaultFeature(decodedNames[4], new ExoTwistingVinesFeature(TwistingVinesConfig.CODEC));
        glowFeature = registerDefaultFeature(decodedNames[1], new FarmPatchFeature(NoneFeatureConfiguration.CODEC));
        fossilFeature = registerDefaultFeature(decodedNames[14], new BranchingStructureFeature(NoneFeatureConfiguration.CODEC));
        vineFeature = registerDefaultFeature(decodedNames[18], new EdgeWallFeature(NoneFeatureConfiguration.CODEC));
        // Goes back to registerFeature, so this identifier takes the namespace from slot 0 like
        // the first seven.
        kelpFeature = registerFeature(decodedNames[5], new DungeonFeature2(NoneFeatureConfiguration.CODEC));
        lavaFeature = registerDefaultFeature(decodedNames[8], new StructureTemplateFeature(TemplateFeatureConfig.CODEC));
    }

    /**
     * Works like registerFeature, except the identifier uses the game's default namespace instead
     * of slot 0.
     */
    public static <C extends FeatureConfiguration, F extends Feature<C>> F registerDefaultFeature(String string, F feature) {
        return Registry.register(BuiltInRegistries.FEATURE, Identifier.withDefaultNamespace(string), feature);
    }

    /**
     * The body is empty on purpose: invoking a static method makes the JVM initialize the class,
     * which runs the static block exactly once. Later calls do nothing.
     */
    public static void ensureLoaded() {

    }

    /**
     * Each slot gets its own pair of long and int keys, and all 20 slots are written.
     */
    private static void initNames() {
        decodedNames[0] = decodeString("".toCharArray(), 0x10C21L, 0x3CB1815B);
        decodedNames[1] = decodeString("".toCharArray(), 0x3850L, 0x1EEEA193);
        decodedNames[2] = decodeString("".toCharArray(), 0xB6F9L, 0x084E32FA);
        decodedNames[3] = decodeString("".toCharArray(), 0xB8F7L, 0x9905D2BB);
        decodedNames[4] = decodeString("".toCharArray(), 0x5CC6L, 0x13E70C0C);
        decodedNames[5] = decodeString("".toCharArray(), 0x18327L, 0xA74FD322);
        decodedNames[6] = decodeString("".toCharArray(), 0x10030L, 0x95B25326);
        decodedNames[7] = decodeString("".toCharArray(), 0x11707L, 0x176957D2);
        decodedNames[8] = decodeString("".toCharArray(), 0x10B88L, 0x14FC710F);
        decodedNames[9] = decodeString("".toCharArray(), 0x14BC2L, 0x9F9DD4D4);
        decodedNames[10] = decodeString("".toCharArray(), 0xAFF6L, 0x6E8AB6EB);
        decodedNames[11] = decodeString("".toCharArray(), 0x328DL, 0x29BF6215);
        decodedNames[12] = decodeString("".toCharArray(), 0x97EDL, 0xD0438AC3);
        decodedNames[13] = decodeString("".toCharArray(), 0x9E31L, 0x50B76CD0);
        decodedNames[14] = decodeString("".toCharArray(), 0x4CEDL, 0x21848FDE);
        decodedNames[15] = decodeString("".toCharArray(), 0x62BBL, 0x1386CD11);
        decodedNames[16] = decodeString("".toCharArray(), 0x1383FL, 0x0587C5DA);
        decodedNames[17] = decodeString("".toCharArray(), 0x9134L, 0xA39E6F40);
        decodedNames[18] = decodeString("".toCharArray(), 0x14D63L, 0xE9EC03DC);
        decodedNames[19] = decodeString("".toCharArray(), 0x14769L, 0xF06F80C1);
    }

    // Rolling XOR decoder: the key and the shift state change with every character
    private static String decodeString(char[] chars, long l, int m) {
        // The running state n starts from m mixed with a fixed constant. Each pass then updates n,
        // m and l before the next character, so the same input char at two positions decodes
        // differently.
        int n = 0x8D32D870 ^ m;
        for (int o = 0; o < chars.length; o++) {
            // Mixes the current state with the long key and the inverted index. At index 0, ~o is
            // -1, which flips every bit.
            int x = n ^ (int) l ^ ~o;
            // The new state depends on the index, on m, and on the array length, so the same keys
            // give different output for arrays of different lengths.
            n = o + (-(x ^ (m - o * chars.length)) * m & ~o);
            // Only the low 16 bits of n survive the char cast. The array is overwritten in place.
            chars[o] = (char) (chars[o] ^ n);
            // At o = 0 the shift is 0, so m and l stay unchanged for the second character.
            // Integer.rotateLeft uses only the low five bits of the distance, so a shift of 33
            // rotates by 1.
            int shift = o & 255;
            m = Integer.rotateLeft(m, shift);
            l ^= shift;
        }
        return new String(chars);
    }
}
