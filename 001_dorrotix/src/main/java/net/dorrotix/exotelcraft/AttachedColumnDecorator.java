/*
 * Adds blocks to a generated tree by pushing short columns of blocks out from its logs or leaves
 * in random directions. The codec reads seven settings into the constructor. For each candidate
 * source, place picks a direction from the list and rolls the chance. It uses hasClearPath to
 * check that the run of cells is air, then writes one block per provider, stepping outward. A set
 * kept for one place call reserves a box around each column's first block, so later columns cannot
 * start inside it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class AttachedColumnDecorator extends TreeDecorator {

    /**
     * Probability per candidate source that a column is tried; the codec limits it to 0 to 1.
     */
    protected final float chance;
    /**
     * Half-size of the reserved box around a column's first block. For example, horizontal 1 and
     * vertical 0 reserve a 3x1x3 slab of 9 positions.
     */
    protected final int horizontalRadius;
    protected final int verticalRadius;
    /**
     * One provider per placed block, in outward order, so this list's size sets the column height.
     * The codec does not require it to be non-empty.
     */
    protected final List<Holder<BlockStateProvider>> blockProviders;
    /**
     * Number of cells that hasClearPath checks for air, 1 to 16, counted from the source. It is
     * separate from how many blocks the providers place.
     */
    protected final int length;
    protected final List<Direction> directions;

    /**
     * When true, columns grow from the tree's logs; when false, from its leaves.
     */
    protected boolean attachToLogs;

    private static String[] lookupStrings;

    static {
        initStrings();
    }

    /**
     * The field keys come from lookupStrings. The static block above runs first because static
     * initializers run in textual order.
     */
    public static final MapCodec<AttachedColumnDecorator> CODEC = RecordCodecBuilder.mapCodec(
            i -> i.group(
                    Codec.floatRange(0.0F, 1.0F).fieldOf(lookupStrings[0]).forGetter((ad) -> {
                        return ad.chance;
                    }),
                    Codec.BOOL.optionalFieldOf(lookupStrings[1], false).forGetter((av) -> {
                        return av.attachToLogs;
                    }),
                    Codec.intRange(0, 16).fieldOf(lookupStrings[2]).forGetter((av) -> {
                        return av.horizontalRadius;
                    }),
                    Codec.intRange(0, 16).fieldOf(lookupStrings[3]).forGetter((av) -> {
                        return av.verticalRadius;
                    }),
                    BlockStateProvider.CODEC.xmap(Holder::direct, Holder::value).listOf().fieldOf(lookupStrings[4]).forGetter((av) -> {
                        return av.blockProviders;
                    }),
                    Codec.intRange(1, 16).fieldOf(lookupStrings[5]).forGetter((av) -> {
                        return av.length;
                    }),
                    ExtraCodecs.nonEmptyList(Direction.CODEC.listOf()).fieldOf(lookupStrings[6]).forGetter((atdcd) -> {
                        return atdcd.directions;
                    })
            ).apply(i, AttachedColumnDecorator::new)
    );

    public AttachedColumnDecorator(float chance, boolean attachToLogs, int horizontalRadius, int verticalRadius, List<Holder<BlockStateProvider>> providerList, int length, List<Direction> directions) {
        this.chance = chance;
        this.attachToLogs = attachToLogs;
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.blockProviders = providerList;
        this.length = length;
        this.directions = directions;
    }

    public void place(TreeDecorator.Context context) {
        Set<BlockPos> set = new HashSet<>();
        RandomSource randomsource = context.random();
        // A shuffled copy keeps the reservation set from always favouring the sources that come
        // first in the list.
        for (BlockPos bp : Util.shuffledCopy(this.attachToLogs ? context.logs() : context.leaves(), randomsource)) {
            Direction direction1 = Util.getRandom(this.directions, randomsource);
            BlockPos blockpos = bp.relative(direction1);
            // The conditions short-circuit, so a random float is drawn only for sources that are
            // not reserved. This changes the random sequence seen by later sources.
            if (!set.contains(blockpos) && (randomsource.nextFloat() < this.chance) && hasClearPath(context, bp, direction1)) {
                // immutable() is needed because betweenClosed hands back one mutable position that
                // it reuses for each step.
                for (BlockPos bp2 : BlockPos.betweenClosed(blockpos.offset(-this.horizontalRadius, -this.verticalRadius, -this.horizontalRadius), blockpos.offset(this.horizontalRadius, this.verticalRadius, this.horizontalRadius))) {
                    set.add(bp2.immutable());
                }

                for (Holder<BlockStateProvider> provider : this.blockProviders) {
                    // Each provider is asked for its state at its own cell. For example, with
                    // three providers and direction UP from a source at height y, blocks go to
                    // y+1, y+2 and y+3.
                    context.setBlock(blockpos, provider.value().getState(context.level(), randomsource, blockpos));
                    blockpos = blockpos.relative(direction1);
                }
            }
        }
    }

    /**
     * Checks offsets 1 to length from the source, which covers the first block and beyond, and
     * returns false at the first cell that is not air.
     */
    private boolean hasClearPath(TreeDecorator.Context context, BlockPos pos, Direction direction) {
        for(int i = 1; i <= this.length; ++i) {
            if (!context.isAir(pos.relative(direction, i))) {
                return false;
            }
        }

        return true;
    }

    protected TreeDecoratorType<?> type() {
        return TreeDecoratorRegistry2.leafDecoratorType;
    }

    /**
     * XORs each char of the given array in place with a rolling key built from key1, key2 and the
     * index, then wraps the same array as a String.
     */
    private static String decodeString(char[] chars, long key1, int key2) {
        int k = key2;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (k ^ (int) key1 ^ ~i);
            k = Integer.rotateLeft(k, 3) ^ i * 1850440538;
            key1 ^= i;
        }
        return new String(chars);
    }
    private static void initStrings0() {
        lookupStrings[0] = decodeString("".toCharArray(), 0x479970f1e0ce19ebL ^ 0xee8e259e118e43eeL, 2028227849);
        lookupStrings[1] = decodeString("".toCharArray(), 0xea7aed9f1015c0b3L ^ 0xa8a509e6f507ca70L, -637568266);
        lookupStrings[2] = decodeString("".toCharArray(), 0x908b3dc8904d86beL ^ 0x5bf8caa6dd0b42bfL, -1428296795);
        lookupStrings[3] = decodeString("".toCharArray(), 0x3ae0796df7d956d1L ^ 0x88486bac0ab4e008L, 1257239108);
        lookupStrings[4] = decodeString("".toCharArray(), 0xc5b10d8a2bb8944aL ^ 0x347bd5dce67a7f8eL, -651190333);
        lookupStrings[5] = decodeString("".toCharArray(), 0x235b8a2f467f592cL ^ 0x20bd3bbeac6557e4L, -1010177597);
        lookupStrings[6] = decodeString("".toCharArray(), 0xa4b1cd7bdafbe045L ^ 0x490a2d143fa01dbL, 1698192268);
    }
    private static void initStrings() { lookupStrings = new String[7];
        initStrings0(); }
}
