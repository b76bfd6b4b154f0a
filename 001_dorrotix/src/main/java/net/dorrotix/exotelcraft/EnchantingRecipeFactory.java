/*
 * Opens an enchanting screen for a carried table. On the client it only reports success. On the
 * server it opens a vanilla enchantment menu tied to the entity's current block position and
 * titled with its block's name.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.phys.Vec3;

// Using a carried enchanting table opens the enchanting screen at the spot where it stands.
public class EnchantingRecipeFactory implements PlayerInteraction {
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity table) {
        if (table.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // The access is created once, at the position the entity holds when the menu opens.
        player.openMenu(new SimpleMenuProvider((syncId, inventory, p) ->
                new EnchantmentMenu(syncId, inventory, ContainerLevelAccess.create(table.level(), table.blockPosition())) {
                    @Override
                    public boolean stillValid(Player viewer) {
                        return table.isAlive();
                    }
                },
                table.getBlockState2().getBlock().getName()));
        return InteractionResult.SUCCESS_SERVER;
    }
}
