/*
 * A block that grows through age stages on random ticks. Each tick picks a random direction and
 * asks PipeConnections.tryPlace to place something at the neighbouring position. When that call
 * returns a list, the listed stacks drop above the block and its age rises by one. Ticking stops
 * once the age reaches its bound. The codec stores a base block by registry name alongside the
 * block properties.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class GrowingSpawnBlock extends Block {
    /**
     * Written and read only through the codec's getter in this class.
     */
    private final Block baseBlock;
    public static final int MAX_AGE = 3;
    public static final MapCodec<GrowingSpawnBlock> CODEC;
    /**
     * Shared AGE_3 property, ranging 0 to 3; it is assigned in the static block after CODEC is
     * built.
     */
    public static final IntegerProperty AGE;
    private static String[] STRINGS = new String[(int)(-1405225242L ^ -1405225241L)];
    static {
        // Must run before the codec is built, because the codec's field name for the base block is
        // read from STRINGS.
        initStrings();
        CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(BuiltInRegistries.BLOCK.byNameCodec().fieldOf(STRINGS[(int)(-756745074L ^ -756745074L)]).forGetter((block) -> {
            return block.baseBlock;
        }), propertiesCodec()).apply(instance, GrowingSpawnBlock::new));
        AGE = BlockStateProperties.AGE_3;
    }

    protected boolean isRandomlyTicking(BlockState state) {
        // Returns false once the age reaches the bound, so a fully grown block stops being picked
        // for random ticks.
        return state.getValue(AGE) < (526226224 | 0x1f5d9333) - (526226224 & 0x1f5d9333);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers AGE on the state definition; without it, the setValue calls in the constructor
        // and randomTick would throw.
        builder.add(AGE);
    }

    private static void initStrings() {
        STRINGS[(-1990054988 | 0x89622bb4) & (~-1990054988 | ~-1990054988)] = decodeString("\u463a\u14da\u226d\ud29f\u19ef".toCharArray(), 0xCBA8C7DEB39D9423L ^ 0xCBA8C7DEB39C9302L, -2277184 & ~-926612103 | 0xc8c50579 & ~-2277184);
    }

    // Decodes an obfuscated string table entry in place, character by character.
    private static String decodeString(char[] chars, long key, int seed) {
        int base = (int)(1269034702L ^ -592841368L);
        int state = (base | seed) - (base & seed);
        int index = (int)(721355767L ^ 721355767L);
        while (index < chars.length) {
            int keyLow = (int) key;
            int mixed = (state & ~keyLow) | (keyLow & ~state);
            int mask = (int)(-987864532L ^ 987864531L);
            int indexMix = (index | mask) & (~mask | ~index);
            int combined = (mixed | indexMix) & (~indexMix | ~mixed);
            int offset = seed - (index * chars.length);
            state = index + (~((combined | offset) - (combined & offset) - 1) * seed & ~index);
            chars[index] = (char)((chars[index] | state) & (~state | ~chars[index]));
            int shift = ((int)(-20464427L ^ -20464598L) | ~index) - ~index;
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            key ^= shift;
            index++;
        }
        return new String(chars);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int i = state.getValue(AGE);
        // A tick that arrives at or past the bound changes nothing.
        if (i >= (142056287 | 0x8779b5c) - (142056287 & 0x8779b5c)) {
            return;
        }
        // If DIRECTIONS yields no direction, the tick does nothing and the age stays as is.
        PipeConnections.DIRECTIONS.getRandom(random).ifPresent((direction) -> {
            List<ItemStack> drops = PipeConnections.tryPlace(level, pos.relative(direction), random);
            // A null result means nothing was placed, so there are no drops and no growth, and a
            // later tick may try another direction; an empty list still advances the age.
            if (drops != null) {
                BlockPos abovePos = pos.above();
                drops.forEach((stack) -> {
                    popResource(level, abovePos, stack);
                });
                // The age i was read at the start of the tick, before placing, and the state
                // written back is built from it.
                level.setBlock(pos, state.setValue(AGE, i + (1508602298 | 0x59eb71bb) - (1508602298 & 0x59eb71bb)), (int)(-2069784374L ^ -2069784370L));
            }
        });
    }

    public GrowingSpawnBlock(Block baseBlock, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseBlock = baseBlock;
        // New blocks start at age zero.
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 1867501581 ^ 1867501581));
    }

    public MapCodec<GrowingSpawnBlock> codec() {
        return CODEC;
    }
}
