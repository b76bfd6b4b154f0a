/*
 * Makes a one-shot trap block: when a non-BloatedEntity is inside it on the server, it flips
 * POWERED, plays a copper-break sound now and twice more after random delays, and schedules a
 * block tick. entityInside writes the new state and queues the tick, and tick destroys the block,
 * so the two methods are linked through the level's scheduled-tick queue.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CopperTrapBlock extends Block {
    /**
     * POWERED is the FALLING boolean from BlockStateProperties reused under this name; every
     * getValue and setValue in the class goes through it.
     */
    public static Property<Boolean> POWERED = BlockStateProperties.FALLING;

    public CopperTrapBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue on POWERED works here only because createBlockStateDefinition has already added
        // the property while the superclass built stateDefinition.
        this.registerDefaultState(this.stateDefinition.any().setValue(POWERED, ((int) -389992453L | 0xe8c12ffb) - ((int) -389992453L & 0xe8c12ffb) != 0));
    }
    /**
     * Block.box takes min x, y, z then max x, y, z in pixels on a 0 to 16 grid; each bound is
     * rebuilt from a long bit pattern.
     */
    protected static final VoxelShape SHAPE = Block.box(Double.longBitsToDouble(0xcd8333a36b994033L ^ 0xf27333a36b994033L),Double.longBitsToDouble(0x24a4181e0e4feb55L ^ 0x1b54181e0e4feb55L),Double.longBitsToDouble(0xa344a26b1c32532L ^ 0x35c44a26b1c32532L),Double.longBitsToDouble(0x547828629f504475L ^ 0x145628629f504475L),Double.longBitsToDouble(0x37288cf22e0ed5e7L ^ 0x77068cf22e0ed5e7L),Double.longBitsToDouble(0xbd8d8f91f767c19dL ^ 0xfda38f91f767c19dL));

    @Override
    public VoxelShape getCollisionShape(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void entityInside(BlockState blockState, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean bl) {
        super.stepOn(level, pos, blockState, entity);
        // All three must hold: the entity is not a BloatedEntity, POWERED is currently false, and
        // the level is a ServerLevel, so clients never change state or play sounds here.
        if (!(entity instanceof BloatedEntity) && !(Boolean)blockState.getValue(POWERED) && level instanceof ServerLevel level2) {
            BlockState blockState2 = blockState.setValue(POWERED, (int) ((long) 1382051296 ^ 1382051297) != 0);
            // The new state is written before the tick is queued, so once POWERED reads true,
            // later contacts fail the check above and queue no duplicate ticks or sounds.
            level.setBlock(pos, blockState2, ((int) -130860708L | 0xf833395e) & (~-130860706 | ~(int) -130860708L));
            level.scheduleTick(pos, this, (int) ((long) -1664971670 ^ -1664971667));
            int delay = level.random.nextInt(((int) -509814637L | 0xe19cd890) - ((int) -509814637L & 0xe19cd890)) + (((int) 493949786L | 0x1d71135b) & (~493949787 | ~(int) 493949786L));
            // nextInt never returns a negative value, so delay2 is never less than delay; for
            // example, delay 12 plus a roll of 5 gives 17.
            int delay2 = level.random.nextInt((int) 2033052387L & ~2033052384 | 0x792deae0 & ~(int) 2033052387L) + delay;
            level2.playSound(null,pos, SoundEvents.COPPER_BREAK, SoundSource.BLOCKS, Float.intBitsToFloat((0xb9dba115 | 0x875ba115) - (0xb9dba115 & 0x875ba115)), Float.intBitsToFloat((0xb56bb9ca | 0x8af22050) & (~-1963843504 | ~-1251231286)));
            // The lambdas capture level2 and pos, so the delayed sounds play at that position even
            // if the block has been destroyed by then.
            ServerThreadHost host = (ServerThreadHost) level2.getServer();
            host.scheduleTask(delay, () -> {
                level2.playSound(null,pos, SoundEvents.COPPER_BREAK, SoundSource.BLOCKS, Float.intBitsToFloat((0x9788a3fe | 0xa907ffd7) - (0x9788a3fe & 0xa907ffd7)), Float.intBitsToFloat((0x8a7049d6 | 0xb5b049d6) - (0x8a7049d6 & 0xb5b049d6)));
            });
            host.scheduleTask(delay2, () -> {
                level2.playSound(null,pos, SoundEvents.COPPER_BREAK, SoundSource.BLOCKS, Float.intBitsToFloat((0x4f507d5e | 0x7197d34a) & (~1905775434 | ~1330675038)), Float.intBitsToFloat((0xca27cdcc | 0xf5c1abaa) & (~-171856982 | ~-903361076)));
            });
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(new Property[]{POWERED});
    }
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.tick(state, level, pos, random);
        // destroyBlock removes the block with break effects; whether drops spawn depends on the
        // boolean argument.
        level.destroyBlock(pos, (((int) -1699453430L | 0x9ab4660a) & (~-1699453430 | ~(int) -1699453430L)) != 0);
    }
}
