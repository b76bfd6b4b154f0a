// Stand-in for NeoForge's BlockEvent: only the members this mod uses.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Holds only the block state here, while NeoForge's BlockEvent also carries the level and the
 * block position.
 */
public class BlockEvent extends Event {
    private final BlockState state;

    public BlockEvent(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }

    /**
     * Unlike NeoForge's version of this event, this stub cannot be cancelled.
     */
    public static class BlockToolModificationEvent extends BlockEvent {
        private final UseOnContext context;
        private final ItemAbility itemAbility;
        private BlockState finalState;

        public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ItemAbility itemAbility) {
            super(originalState);
            this.context = context;
            this.itemAbility = itemAbility;
            this.finalState = originalState;
        }

        public UseOnContext getContext() {
            return context;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public ItemStack getHeldItemStack() {
            return context.getItemInHand();
        }

        public BlockState getFinalState() {
            return finalState;
        }

        public void setFinalState(BlockState finalState) {
            this.finalState = finalState;
        }
    }
}
