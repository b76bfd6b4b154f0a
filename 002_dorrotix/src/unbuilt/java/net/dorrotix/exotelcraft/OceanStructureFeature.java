/*
 * Places a structure template on the sea floor as a rare world-generation feature. On the first
 * call, place loads the template from the level's structure manager under a namespace and path
 * held in lookupStrings. Then, on a small random chance, it picks a spot within 16 blocks of the
 * origin and stamps the template with a random mirror and rotation if the block there is a target
 * block. The static initializer fills lookupStrings before any call. A successful placement passes
 * its anchor coordinates to PostPlaceHelper.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class OceanStructureFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Cached after the first successful load; while the manager returns nothing it stays null, and
     * each place call retries the load.
     */
    private StructureTemplate structureTemplate = null;
    /**
     * A chosen spot must hold one of these blocks for the structure to be placed.
     */
    private final List<Block> targetBlocks = List.of(ModBlocks.TARGET_BLOCK);

    public static OceanStructureFeature instance;
    public static Holder<ConfiguredFeature<NoneFeatureConfiguration, ?>> configuredFeature;
    public static Holder<PlacedFeature> placedFeature;
    public static final Set<Identifier> validFeatureIds;

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> pContext) {
        if (this.structureTemplate == null) {
            StructureTemplateManager manager = pContext.level().getLevel().getStructureManager();
            this.structureTemplate = manager.getOrCreate(Identifier.fromNamespaceAndPath(lookupStrings[1], lookupStrings[0]));
        }
        // Returns false before any random draw when no template could be loaded.
        if (this.structureTemplate == null) return false;
        boolean flag = false;

        // nextInt(1000000) + 1 is uniform over 1..1000000, and 20000 of those values pass, so a
        // call proceeds 2% of the time.
        if ((pContext.random().nextInt(1000000) + 1) <= 20000) {
            // nextInt(1) is always 0, so exactly one piece is tried.
            int pieces = pContext.random().nextInt(1) + 1;
            for (int x = 0; x < pieces; x++) {
                int x_ = pContext.origin().getX() + pContext.random().nextInt(16);
                int z_ = pContext.origin().getZ() + pContext.random().nextInt(16);
                int y_ = pContext.level().getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x_, z_);
                // y is drawn relative to the floor height. With a floor of 40, nextInt(40) gives
                // 0..39, minus 24 gives -24..15, and abs gives 0..24. Math.max(1, ...) keeps the
                // bound positive, since nextInt rejects a bound of zero or less.
                y_ = Math.abs(pContext.random().nextInt(Math.max(1, y_)) - 24);

                if(targetBlocks.contains(pContext.level().getBlockState(new BlockPos(x_, y_, z_)).getBlock())) {
                    BlockPos p1 = new BlockPos(x_ + 0, y_ + 0, z_ + 0);
                    WorldGenLevel world = pContext.level();
                    int x1 = p1.getX();
                    int y1 = p1.getY();
                    // The anchor coordinates are kept aside for the post-placement hook.
                    int z1 = p1.getZ();
                    StructureTemplate template = this.structureTemplate;
                    var tem = template.placeInWorld(
                        pContext.level(),
                        p1,
                        p1,
                        new StructurePlaceSettings()
                                .setMirror(Mirror.values()[pContext.random().nextInt(2)])
                                .setRotation(Rotation.values()[pContext.random().nextInt(3)])
                                .setRandom(pContext.random())
                                .addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK)
                                .setIgnoreEntities(false),
                        pContext.random(),
                        2
                    );
                    // placeInWorld reports whether the template was placed; only then does the
                    // hook run and place report success.
                    if (tem) {
                        PostPlaceHelper.onStructurePlaced(world, x1, y1, z1);
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    public OceanStructureFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    public static Feature<?> getInstance() {
        return instance;
    }

    public static Holder<PlacedFeature> getPlacedFeature() {
        return placedFeature;
    }

    /**
     * Index 0 is the template path and index 1 its namespace; initStrings fills both.
     */
    private static String[] lookupStrings = new String[2];

    private static void initStrings() {
        lookupStrings[0] = decodeString("\u0371\u2619\ucbcb\u5e22\ub0aa\u2932\u4984\uacc6\u4c83\u93f2\uc9bf".toCharArray(), 0xe5582d453e95b0eL ^ 0xe5582d453e96186L, -455089087 ^ -946164821);
        lookupStrings[1] = decodeString("\u9bf5\u5127\u5954\uff97\ua509\ud0a3\u19a5\u3205\u335b\u949b\uc67e".toCharArray(), 0x3df9578877f8d279L ^ 0x3df9578877f813c0L, 2141171468 ^ -1351624279);
    }

    static {
        // Must run before any place call, since place reads lookupStrings.
        initStrings();
        instance = null;
        configuredFeature = null;
        placedFeature = null;
        validFeatureIds = null;
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long key, int seedInt) {
        // Each (a | b) & (~a | ~b) and (a | b) - (a & b) below is an XOR of its operands, so each
        // char is XORed with a state built from key, index and seedInt.
        int maskSeed = (int) -1110599868L;
        int mask = (maskSeed | 0x8d44beb2) & (~-1924874574 | ~maskSeed);
        int state = (mask | seedInt) & (~seedInt | ~mask);

        for (int index = 0; index < chars.length; index++) {
            int keyLow = (int) key;
            int keyed = (state | keyLow) & (~keyLow | ~state);
            int offsetSeed = (int) -762550643L;
            int offset = (offsetSeed | 0x2d739972) - (offsetSeed & 0x2d739972);
            int indexMix = (index | offset) & (~offset | ~index);
            int mixed = (keyed | indexMix) & (~indexMix | ~keyed);
            int spread = seedInt - index * chars.length;
            // The new state mixes the index, the previous state, the key and seedInt, so equal
            // chars at different positions get different masks.
            state = index + (~(((mixed | spread) & (~spread | ~mixed)) - 1) * seedInt & ~index);
            char current = chars[index];
            // Writes back into the caller's array; the char cast keeps the low 16 bits of the XOR.
            chars[index] = (char) (current & ~state | state & ~current);
            int shift = ((int) ((long) -1501805256 ^ -1501805113) | ~index) - ~index;
            int shifted = seedInt >>> ~(shift - 1);
            // The unsigned shift by -shift plus the non-overlapping left shift rotates seedInt
            // left by shift bits, changing the mask for the next char.
            seedInt = shifted + (seedInt << shift & ~shifted);
            key ^= (long) shift;
        }

        return new String(chars);
    }
}
