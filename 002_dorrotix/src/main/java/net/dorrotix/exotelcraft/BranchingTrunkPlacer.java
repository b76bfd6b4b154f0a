/*
 * Places a straight vertical log column for a tree and, at random heights, grows side branches
 * that climb one block for each horizontal step, and returns the points where foliage should be
 * attached. placeTrunk walks the column upward and hands its shared mutable position to
 * placeBranches, which moves it outward and adds branch-end attachments to the same list. A block
 * can hold a log if the base rule allows it or if it belongs to the configured replaceable set.
 * The codec reads its field keys from the strings array, so that array must be filled before CODEC
 * is built.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class BranchingTrunkPlacer extends TrunkPlacer {

    /**
     * Decodes the three base height fields, then branch offset, chance, length, replaceable blocks
     * and the branch flag, in the same order as the constructor parameters that follow n, n2 and
     * n3.
     */
    public static final MapCodec<BranchingTrunkPlacer> CODEC;
    private static String[] strings;
    /**
     * When true, each branch log that is placed gets its own foliage point, and each branch tip
     * gets an extra point two blocks below it.
     */
    private final boolean hasBranches;
    /**
     * Chance from 0 to 1, enforced by the codec, that a branch starts at a given log.
     */
    private final float branchChance;
    private final HolderSet<Block> replaceableBlocks;
    private final IntProvider branchLengthProvider;
    private final IntProvider branchOffsetProvider;

    static {
        // initStrings must run before the codec lambda reads its field keys from this array.
        strings = new String[5];
        initStrings();
        CODEC = RecordCodecBuilder.mapCodec(instance -> trunkPlacerParts(instance).and(instance.group(
                        IntProvider.POSITIVE_CODEC.fieldOf(strings[0]).forGetter(placer -> placer.branchOffsetProvider),
                        Codec.floatRange(0.0F, 1.0F).fieldOf(strings[1]).forGetter(placer -> placer.branchChance),
                        IntProvider.NON_NEGATIVE_CODEC.fieldOf(strings[3]).forGetter(placer -> placer.branchLengthProvider),
                        RegistryCodecs.homogeneousList(Registries.BLOCK).fieldOf(strings[4]).forGetter(placer -> placer.replaceableBlocks),
                        Codec.BOOL.fieldOf(strings[2]).forGetter(placer -> placer.hasBranches)
                ))
                .apply(instance, BranchingTrunkPlacer::new));
    }

    // Decodes an obfuscated string in place from the given key and seed.
    private static String decryptString(char[] chars, long key, int seed) {
        // Each char is XORed with a rolling mask rebuilt from the key, the seed, the index and the
        // array length, and the seed is rotated left by the index after each step.
        int mask = (884333072 ^ 0x30d84f00) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Steps away from the trunk in dir, one block out and one block up per step, for at most
     * branchDown steps and only while branchHeight stays below depth. A step with branchHeight 0
     * uses up a count without placing a log. Example: trunkHeight 64, offset 0, branchDown 3, dir
     * east gives logs at x+1,y65 and x+2,y66, and i ends at 67. Foliage then goes at x+2,y67 and,
     * with branches on, at x+2,y65.
     */
    private void placeBranches(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int depth, TreeConfiguration config, List<FoliagePlacer.FoliageAttachment> foliageAttachments, BlockPos.MutableBlockPos pos, int trunkHeight, Direction dir, int branchOffset, int branchDown) {
        int i = trunkHeight + branchOffset;
        int j = pos.getX();
        int k = pos.getZ();
        int branchHeight = branchOffset;

        while(branchHeight < depth && branchDown > 0) {
            if (branchHeight >= 1) {
                i = trunkHeight + branchHeight;
                j += dir.getStepX();
                k += dir.getStepZ();
                // i is raised only when the log is placed, so a blocked step leaves the tip
                // attachment one block lower.
                if (this.placeLog(level, blockSetter, random, pos.set(j, i, k), config)) {
                    ++i;
                }

                if (this.hasBranches) {
                    foliageAttachments.add(new FoliagePlacer.FoliageAttachment(pos.immutable(), 0, false));
                }
            }
            ++branchHeight;
            --branchDown;
        }

        // Tip foliage needs the end height to be more than one block above the trunk row. If the
        // loop never ran, i is still trunkHeight plus branchOffset at the trunk column, so an
        // offset above 1 puts foliage over the trunk.
        if (i - trunkHeight > 1) {
            BlockPos blockPos = new BlockPos(j, i, k);
            foliageAttachments.add(new FoliagePlacer.FoliageAttachment(blockPos, 0, false));
            if (this.hasBranches) {
                foliageAttachments.add(new FoliagePlacer.FoliageAttachment(blockPos.below(2), 0, false));
            }
        }

    }

    /**
     * Links this placer to its registered type, which the base trunk placer codec uses to select
     * this class.
     */
    protected TrunkPlacerType<?> type() {
        return ModTrunkPlacers.TRUNK_PLACER;
    }

    /**
     * Places one log per level, from pos up to freeTreeHeight - 1 blocks above it. A branch can
     * start only where the log was placed, below the top log, and only when the random roll falls
     * under branchChance. The top level always adds a foliage point one block above the last log.
     */
    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(final LevelSimulatedReader worldGenLevel, final BiConsumer<BlockPos, BlockState> blockSetter, final RandomSource random, final int freeTreeHeight, final BlockPos pos, final TreeConfiguration config) {
        final List<FoliagePlacer.FoliageAttachment> foliageAttachments = Lists.newArrayList();
        final BlockPos.MutableBlockPos posMutable = new BlockPos.MutableBlockPos();

        for (int i = 0; i < freeTreeHeight; ++i) {
            final int yPos = pos.getY() + i;
            if (this.placeLog(worldGenLevel, blockSetter, random, posMutable.set(pos.getX(), yPos, pos.getZ()), config) && i < freeTreeHeight - 1 && random.nextFloat() < this.branchChance) {
                final Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(random);
                final int branchLength = this.branchLengthProvider.sample(random);
                // Two independent length samples are taken, and the skip is their difference minus
                // one, floored at zero. For example, samples 5 and 2 give a skip of 2.
                final int skip = Math.max(0, branchLength - this.branchLengthProvider.sample(random) - 1);
                final int branchSteps = this.branchOffsetProvider.sample(random);
                // placeBranches moves posMutable, which set resets at the start of the next
                // iteration before it is used again.
                this.placeBranches(worldGenLevel, blockSetter, random, freeTreeHeight, config, foliageAttachments, posMutable, yPos, direction, skip, branchSteps);
            }
            if (i == freeTreeHeight - 1) {
                final BlockPos.MutableBlockPos treePos = posMutable.set(pos.getX(), yPos + 1, pos.getZ());
                foliageAttachments.add(new FoliagePlacer.FoliageAttachment(treePos, 0, false));
            }
        }
        return foliageAttachments;
    }

    /**
     * n, n2 and n3 go unchanged to the base TrunkPlacer constructor and match the first three
     * codec fields.
     */
    public BranchingTrunkPlacer(final int n, final int n2, final int n3, final IntProvider branchOffsetProvider, final float branchChance, final IntProvider branchLengthProvider, final HolderSet<Block> replaceableBlocks, final boolean hasBranches) {
        super(n, n2, n3);
        this.branchOffsetProvider = branchOffsetProvider;
        this.branchChance = branchChance;
        this.branchLengthProvider = branchLengthProvider;
        this.replaceableBlocks = replaceableBlocks;
        this.hasBranches = hasBranches;
    }

    @Override
    protected boolean validTreePos(final LevelSimulatedReader levelSimulatedReader, final BlockPos blockPos) {
        // Lets logs replace blocks in replaceableBlocks as well as positions the base rule
        // accepts, because placeLog consults this check.
        return super.validTreePos(levelSimulatedReader, blockPos) || levelSimulatedReader.isStateAtPosition(blockPos, blockState -> blockState.is(this.replaceableBlocks));
    }

    /**
     * Fills the codec's field keys: index 0 is the offset, 1 the chance, 2 the branch flag, 3 the
     * length and 4 the replaceable blocks.
     */
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x39444434ba1afa73L ^ 0x39444434ba1a252dL, 1393058519 ^ 0xcd459294);
        strings[1] = decryptString("".toCharArray(), 0x485753e368ceb347L ^ 0x485753e368cea5a9L, -59188134 ^ 985715833);
        strings[2] = decryptString("".toCharArray(), 0xa3e4bac9ad505997L ^ 0xa3e4bac9ad504e1bL, -1683687297 ^ 0x0e05bb7f);
        strings[3] = decryptString("".toCharArray(), 0xee8f1928a45a496aL ^ 0xee8f1928a45a78beL, -1880219348 ^ 0xb4485f0c);
        strings[4] = decryptString("".toCharArray(), 0x4d92c7bf0fb5a53dL ^ 0x4d92c7bf0fb51d95L, -149789901 ^ 0xdf6f4477);
    }

}
