/*
 * Furnace block entity built on the vanilla furnace base under the mod's `FURNACE` type. It cooks
 * ordinary smelting recipes and opens the standard furnace screen.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModFurnaceBlockEntity extends AbstractFurnaceBlockEntity {

    public ModFurnaceBlockEntity(BlockPos blockPos, BlockState blockState) {
        // `RecipeType.SMELTING` makes it accept the same recipes as a normal furnace.
        super(ModTileEntities.FURNACE, blockPos, blockState, RecipeType.SMELTING);
    }

    protected Component getDefaultName() {
        return Component.translatable("text.exotelcraft.bs.furnace");
    }

    protected AbstractContainerMenu createMenu(int pId, Inventory pPlayer) {
        // Passes `dataAccess` so the menu can show burn and cook progress from this entity.
        return new FurnaceMenu(pId, pPlayer, this, this.dataAccess);
    }
}
