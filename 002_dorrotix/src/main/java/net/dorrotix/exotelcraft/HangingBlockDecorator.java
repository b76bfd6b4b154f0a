/*
 * A tree decorator that attaches short chains of blocks beside a tree's logs or leaves during
 * generation. place visits those positions in random order and gives each one a random configured
 * direction. When a probability roll passes and the path is air for airCheckDistance blocks, it
 * writes one block per state provider, moving outward. Each placement reserves a box around its
 * start, so nearby positions are skipped later in the same call. CODEC maps the seven constructor
 * values to keys taken from the string table filled at class load.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class HangingBlockDecorator extends TreeDecorator {
    protected final List<Direction> directions;
    protected boolean onLogs;
    protected final List<BlockStateProvider> stateProviders;
    protected final int horizontalRadius;
    protected final int airCheckDistance;
    protected final int verticalRadius;
    private static String[] stringTable = new String[7];
    protected final float probability;

    static {
        // Must stay above CODEC, whose field names read stringTable while the class initializes.
        initStrings();
    }

    /**
     * Enforces probability 0 to 1, radii 0 to 16 and airCheckDistance 1 to 16, makes the onLogs
     * key optional with a default of false, and requires a non-empty directions list so place
     * always has a direction to pick.
     */
    public static final MapCodec<HangingBlockDecorator> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                                    Codec.floatRange(0.0F, 1.0F).fieldOf(stringTable[1]).forGetter(decorator -> decorator.probability),
                                    Codec.BOOL.optionalFieldOf(stringTable[3], false).forGetter(decorator -> decorator.onLogs),
                                    Codec.intRange(0, 16).fieldOf(stringTable[4]).forGetter(decorator -> decorator.horizontalRadius),
                                    Codec.intRange(0, 16).fieldOf(stringTable[0]).forGetter(decorator -> decorator.verticalRadius),
                                    Codec.list(BlockStateProvider.CODEC).fieldOf(stringTable[2]).forGetter(decorator -> decorator.stateProviders),
                                    Codec.intRange(1, 16).fieldOf(stringTable[6]).forGetter(decorator -> decorator.airCheckDistance),
                                    ExtraCodecs.nonEmptyList(Direction.CODEC.listOf()).fieldOf(stringTable[5]).forGetter(decorator -> decorator.directions)
                            )
                            .apply(
                                    instance,
                                    (probability, onLogs, horizontalRadius, verticalRadius, stateProviders, airCheckDistance, directions) -> new HangingBlockDecorator(
                                    probability, onLogs, horizontalRadius, verticalRadius, stateProviders, airCheckDistance, directions
                                    )
                            )
    );

    private static void initStrings() {
        stringTable[0] = decodeString("".toCharArray(), 14090L, 1085119181);
        stringTable[1] = decodeString("".toCharArray(), 93434L, 909465671);
        stringTable[2] = decodeString("".toCharArray(), 52483L, 1605849602);
        stringTable[3] = decodeString("".toCharArray(), 77292L, 1245907093);
        stringTable[4] = decodeString("".toCharArray(), 79240L, -1273333425);
        stringTable[5] = decodeString("".toCharArray(), 91202L, 1930786662);
        stringTable[6] = decodeString("".toCharArray(), 90265L, 1973659248);
    }

    public void place(TreeDecorator.Context context) {
        // Reserved positions, local to this call, so separate trees do not block each other.
        HashSet<BlockPos> set = new HashSet<>();
        RandomSource randomsource = context.random();

        // onLogs chooses the log positions, otherwise the leaf positions, visited in random order.
        for (BlockPos blockpos : this.onLogs ? Util.shuffledCopy(context.logs(), randomsource) : Util.shuffledCopy(context.leaves(), randomsource)) {
            // A direction is drawn for every candidate, even ones skipped below.
            Direction direction = Util.getRandom(this.directions, randomsource);
            BlockPos blockpos1 = blockpos.relative(direction);
            // The set check short-circuits before nextFloat, so reserved targets use no roll;
            // hasClearSpace starts one step from blockpos, so its first test is blockpos1 itself.
            if (!set.contains(blockpos1) && randomsource.nextFloat() < this.probability && this.hasClearSpace(context, blockpos, direction)) {
                // The reserved box spans (2h+1) by (2v+1) by (2h+1) blocks; with h=1 and v=2 that
                // is 3 by 5 by 3, or 45 positions.
                BlockPos blockpos2 = blockpos1.offset(-this.horizontalRadius, -this.verticalRadius, -this.horizontalRadius);
                BlockPos blockpos3 = blockpos1.offset(this.horizontalRadius, this.verticalRadius, this.horizontalRadius);

                for (BlockPos blockpos4 : BlockPos.betweenClosed(blockpos2, blockpos3)) {
                    // immutable() is needed because betweenClosed reuses one mutable position
                    // while iterating.
                    set.add(blockpos4.immutable());
                }

                // The chain length equals the number of providers: with three providers and
                // direction DOWN, the blocks go 1, 2 and 3 below the log or leaf.
                for (BlockStateProvider blockstateprovider : this.stateProviders) {
                    context.setBlock(blockpos1, blockstateprovider.getState(randomsource, blockpos1));
                    blockpos1 = blockpos1.relative(direction);
                }
            }
        }
    }

    // Decodes an obfuscated string in place using the given seed and key.
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = 285654942 ^ key;
        for (int index = 0; index < chars.length; index++) {
            // Same per-index mask scheme as in DungeonFeature2, but with a different starting
            // constant.
            int mixed = mask ^ (int) seed ^ ~index;
            int step = key - index * chars.length;
            mask = index + (-(mixed ^ step) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    private boolean hasClearSpace(TreeDecorator.Context context, BlockPos pos, Direction direction) {
        // Checks steps 1 through airCheckDistance and fails at the first non-air block.
        for (int i = 1; i <= this.airCheckDistance; i++) {
            BlockPos blockpos = pos.relative(direction, i);
            if (!context.isAir(blockpos)) {
                return false;
            }
        }

        return true;
    }

    protected TreeDecoratorType<?> type() {
        // Returns the registered decorator type that TreeDecorator uses to identify this
        // decorator.
        return TreeDecoratorRegistry.secondDecoratorType;
    }

    /**
     * The parameter order matches the order of CODEC's fields and its apply lambda.
     */
    public HangingBlockDecorator(float pProbability, boolean onlyLogTop, int pHorizontalRadius, int pVerticalRadius, List<BlockStateProvider> pStateProviders, int pAirCheckDistance, List<Direction> pDirections) {
        this.probability = pProbability;
        this.onLogs = onlyLogTop;
        this.horizontalRadius = pHorizontalRadius;
        this.verticalRadius = pVerticalRadius;
        this.stateProviders = pStateProviders;
        this.airCheckDistance = pAirCheckDistance;
        this.directions = pDirections;
    }
}
