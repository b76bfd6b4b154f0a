/*
 * A block entity that owns a chest lid controller and an opener counter, and exposes the lid's
 * openness for rendering. The counter counts players whose open chest menu belongs to this
 * container. Whenever that count changes, it sends the block at this position an event with id 1
 * and the new count. The open and close hooks do nothing here.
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
public class CustomChestBlockEntity extends BlockEntity implements LidBlockEntity {
    private final ChestLidController lidController;
    private final ContainerOpenersCounter openersCounter;

    /**
     * Asks the counter to recount nearby openers. This is skipped once the entity is marked
     * removed, so a removed entity does not trigger block events again.
     */
    public void recheckOpen() {
        if (!this.remove) {
            this.openersCounter.recheckOpeners(this.getLevel(), this.getBlockPos(), this.getBlockState());
        }
    }

    public CustomChestBlockEntity(BlockPos pos, BlockState state) {
        this(BlockEntityTypes.DECORATED_POT_TYPE, pos, state);
    }

    /**
     * Subclasses pass their own type. The counter is an anonymous subclass bound to this instance,
     * so each entity counts only its own openers.
     */
    protected CustomChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.lidController = new ChestLidController();
        this.openersCounter = new ContainerOpenersCounter() {
            protected void onOpen(Level level, BlockPos pos, BlockState state) {

            }

            protected void onClose(Level level, BlockPos pos, BlockState state) {

            }

            protected void openerCountChanged(Level level, BlockPos pos, BlockState state, int i, int k) {
                CustomChestBlockEntity.this.signalOpenCount(level, pos, state, i, k);
            }

            // A player counts as an opener when their open menu is a ChestMenu whose container is
            // either this entity or any compound container.
            public boolean isOwnContainer(Player player) {
                if (!(player.containerMenu instanceof ChestMenu)) {
                    return false;
                } else {
                    Container container = ((ChestMenu)player.containerMenu).getContainer();
                    return container == CustomChestBlockEntity.this || container instanceof CompoundContainer;
                }
            }
        };
    }

    protected void signalOpenCount(Level level, BlockPos pos, BlockState state, int e, int f) {
        Block block = state.getBlock();
        // Only the last argument, the current opener count, is sent as the event parameter; the
        // earlier count is ignored.
        level.blockEvent(pos, block, 1, f);
    }

    public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity chestLidController) {

    }

    protected Component getDefaultName() {
        return Component.empty();
    }

    @Override
    public float getOpenNess(float partialTicks) {
        return this.lidController.getOpenness(partialTicks);
    }
}
