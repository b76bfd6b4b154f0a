/*
 * Furnace block entity built on AbstractFurnaceBlockEntity with the FURNACE type and recipe type
 * RecipeType.f_44108_. It supplies its own translatable name and opens a FurnaceMenu.
 */
package net.dorrotix.better_minecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModFurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public ModFurnaceBlockEntity(BlockPos p_154993_, BlockState p_154994_) {
        super(ModTileEntities.FURNACE.get(), p_154993_, p_154994_, RecipeType.f_44108_);
    }

    protected Component m_6820_() {
        return Component.m_237115_("text.better_minecraft.bs.furnace");
    }

    @Override
    protected int m_7743_(ItemStack p_154999_) {
        // Overrides only to delegate; the superclass result is returned unchanged.
        return super.m_7743_(p_154999_);
    }

    protected AbstractContainerMenu m_6555_(int p_59137_, Inventory p_59138_) {
        // Passes this block entity and its f_58311_ field to the menu, so the menu works on this
        // furnace's own slots.
        return new FurnaceMenu(p_59137_, p_59138_, this, this.f_58311_);
    }
}
