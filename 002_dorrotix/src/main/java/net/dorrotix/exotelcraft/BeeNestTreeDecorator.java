/*
 * Tree decorator that, with a configured chance, attaches a south-facing bee nest beside a trunk
 * log and fills it with two or three bees. The codec reads a chance bounded to 0..1 and a flag
 * that defaults to true. The flag picks whether the nest height comes from the first leaf position
 * or from a random point along the logs. place picks that height, gathers the positions beside
 * logs at that height on three horizontal sides, shuffles them and uses the first one that is air
 * and whose south neighbour is also air.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class BeeNestTreeDecorator extends TreeDecorator {
    private static String[] STRINGS = new String[2];

    static {
        // Runs before the CODEC initializer because Java runs static initializers in textual
        // order, so the field names read from STRINGS are already set when the codec is built.
        initStrings();
    }

    /**
     * A missing flag decodes as true, and a chance outside 0..1 fails to decode.
     */
    public static final MapCodec<BeeNestTreeDecorator> CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(
                    Codec.floatRange(0.0F, 1.0F).fieldOf(BeeNestTreeDecorator.STRINGS[1]).forGetter(decorator -> decorator.probability),
                    Codec.BOOL.fieldOf(BeeNestTreeDecorator.STRINGS[0]).orElse(true).forGetter(decorator -> decorator.useLeaves)
                )
                .apply(instance, BeeNestTreeDecorator::new)
    );
    private static final Direction FACING = Direction.SOUTH;
    /**
     * Horizontal directions minus north, the side opposite FACING, which leaves three sides to try
     * around each log.
     */
    private static final Direction[] SPAWN_DIRECTIONS = Direction.Plane.HORIZONTAL
        .stream()
        .filter(direction -> direction != FACING.getOpposite())
        .toArray(Direction[]::new);
    private final float probability;
    private final boolean useLeaves;

    // Decodes an entry of the string table in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = 0xAA43B759 ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            mask = index + ((-(mixed ^ (key - index * chars.length)) * key) & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    @Override
    protected TreeDecoratorType<?> type() {
        return TreeDecoratorRegistry.firstDecoratorType;
    }

    public BeeNestTreeDecorator(float pProbability, boolean pUseLeaves) {
        this.probability = pProbability;
        this.useLeaves = pUseLeaves;
    }

    @Override
    public void place(TreeDecorator.Context pContext) {
        RandomSource random = pContext.random();
        // Skips when the roll reaches the chance, so a chance of 0.05 places only on rolls below
        // 0.05, and a chance of 0 never places.
        if (!(random.nextFloat() >= this.probability)) {
            ObjectArrayList<BlockPos> leaves = pContext.leaves();
            ObjectArrayList<BlockPos> logs = pContext.logs();
            if (!logs.isEmpty()) {
                int i;
                if (this.useLeaves) {
                    if (!leaves.isEmpty()) {
                        // Sets the height just below the first leaf, but at least one above the
                        // first log: a first log at 64 and a first leaf at 68 give max(67, 65) =
                        // 67.
                        i = Math.max(
                            leaves.get(0).getY() - 1, logs.get(0).getY() + 1
                        );
                    } else {
                        // Picks a height one to three above the first log, capped at the last log:
                        // logs at 64 and 70 with a roll of 2 give min(67, 70) = 67.
                        i = Math.min(
                            logs.get(0).getY() + 1 + random.nextInt(3),
                            logs.get(logs.size() - 1).getY()
                        );
                    }
                } else {
                    // The upper bound is raised to the lower one so that a short trunk still gives
                    // a valid range: logs from 64 to 64 give exactly 65.
                    i = random.nextIntBetweenInclusive(
                        logs.get(0).getY() + 1, Math.max(logs.get(0).getY() + 1, logs.get(logs.size() - 1).getY() - 1)
                    );
                }

                // Copies the height into an effectively final local so the filter lambda can
                // capture it.
                int j = i;
                List<BlockPos> list = logs.stream()
                    .filter(pos -> pos.getY() == j)
                    .flatMap(pos -> Stream.of(SPAWN_DIRECTIONS).map(pos::relative))
                    .collect(Collectors.toList());
                if (!list.isEmpty()) {
                    Collections.shuffle(list);
                    // The nest needs its own spot and the block it faces to be air; if no
                    // candidate passes, nothing is placed.
                    Optional<BlockPos> optional = list.stream().filter(pos -> pContext.isAir(pos) && pContext.isAir(pos.relative(FACING))).findFirst();
                    if (!optional.isEmpty()) {
                        pContext.setBlock(optional.get(), Blocks.BEE_NEST.defaultBlockState().setValue(BeehiveBlock.FACING, FACING));
                        pContext.level().getBlockEntity(optional.get(), BlockEntityType.BEEHIVE).ifPresent(beehive -> {
                            // Adds two or three bees, each created with a value from 0 to 598.
                            int k = 2 + random.nextInt(2);

                            for (int l = 0; l < k; l++) {
                                beehive.storeBee(BeehiveBlockEntity.Occupant.create(random.nextInt(599)));
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Fills the two entries the codec uses as its field names.
     */
    private static void initStrings() {
        STRINGS[0] = decodeString("".toCharArray(), 0x43F7L, 0xFB74B618);
        STRINGS[1] = decodeString("".toCharArray(), 0xD931L, 0x8A1E2832);
    }
}
