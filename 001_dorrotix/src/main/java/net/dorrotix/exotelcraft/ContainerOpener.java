package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.phys.Vec3;

// Opens the inventory a carried chest, barrel or shulker box holds, as a three-row chest screen;
// the player who opens it becomes the block's interacting player.
public class ContainerOpener implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity block) {
        // When the block has no container behavior, the result is PASS, so the interaction stays
        // unhandled here.
        return block.findBehavior(ContainerBlockEntityInterface.class)
                .map(goal -> (ContainerBlockEntityInterface) goal.attachment)
                .<InteractionResult>map(container -> {
                    // The menu opens only on the server. The client still answers SUCCESS, so both
                    // sides treat the click as handled.
                    if (!block.level().isClientSide()) {
                        block.setInteractingPlayer(player);
                        player.openMenu(new SimpleMenuProvider((syncId, inventory, user) ->
                                ChestMenu.threeRows(syncId, inventory, container.getInventory()), container.getTitleFor(block)));
                    }
                    return InteractionResult.SUCCESS;
                })
                .orElse(InteractionResult.PASS);
    }
}
