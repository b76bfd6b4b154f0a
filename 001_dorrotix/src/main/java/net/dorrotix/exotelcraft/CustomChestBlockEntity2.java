/*
 * Block entity with a chest-style lid and an opener counter, but with no items of its own. When
 * the counter's count changes, it calls signalOpenersChanged, which sends a block event carrying
 * the new count. getOpenNess reads the lid controller for rendering. recheckOpeners lets the
 * owning block ask the counter to recount its current viewers.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ChestLidController;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

@Deprecated
public class CustomChestBlockEntity2 extends BlockEntity implements LidBlockEntity {
    private final ChestLidController lidController = new ChestLidController();
    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        @Override
        protected final void onOpen(Level level, BlockPos pos, BlockState state) {
        }

        @Override
        protected final void onClose(Level level, BlockPos pos, BlockState state) {
        }

        @Override
        protected final void openerCountChanged(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
            CustomChestBlockEntity2.this.signalOpenersChanged(level, pos, state, oldCount, newCount);
        }

        // Counts a player as a viewer when their open menu is a ChestMenu whose container is this
        // entity, or any CompoundContainer whatever blocks it joins.
        @Override
        public final boolean isOwnContainer(Player player) {
            if (!(player.containerMenu instanceof ChestMenu)) {
                return false;
            } else {
                Container container;
                if ((container = ((ChestMenu) player.containerMenu).getContainer()) == CustomChestBlockEntity2.this || container instanceof CompoundContainer) {
                    return true;
                }

                return false;
            }
        }
    };

    protected CustomChestBlockEntity2(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }


    public CustomChestBlockEntity2(BlockPos pos, BlockState state) {
        // The public constructor fixes the type to ModBlockEntities.SIGN_ENTITY; subclasses pass
        // their own type through the protected one.
        this(ModBlockEntities.SIGN_ENTITY, pos, state);
    }

    protected Component getDefaultName() {
        return Component.empty();
    }

    public void recheckOpeners() {
        // Skipped once the entity is removed, so a detached entity neither recounts nor sends
        // events.
        if (!this.remove) {
            this.openersCounter.recheckOpeners(this.getLevel(), this.getBlockPos(), this.getBlockState());
        }
    }

    protected void signalOpenersChanged(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
        Block block = state.getBlock();
        // Sends event id 1 with the opener count as its parameter; the receiving side of the block
        // event interprets this pair.
        level.blockEvent(pos, block, 1, newCount);
    }

    public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity entity) {
    }

    @Override
    public float getOpenNess(float partialTickTime) {
        // Interpolates between the lid controller's previous and current openness using
        // partialTickTime.
        return this.lidController.getOpenness(partialTickTime);
    }
}
