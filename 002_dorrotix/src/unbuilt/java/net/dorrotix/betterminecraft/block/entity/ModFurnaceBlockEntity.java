/*
 * A furnace block entity built on AbstractFurnaceBlockEntity with the FURNACE type and recipe type
 * f_44108_. It shows a translated name and opens a BlastFurnaceMenu.
 */
package net.dorrotix.betterminecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.BlastFurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModFurnaceBlockEntity extends AbstractFurnaceBlockEntity {

    public ModFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.FURNACE.get(), pos, state, RecipeType.f_44108_);
    }

    @Override
    protected Component m_6820_() {
        return new TranslatableComponent("text.better_minecraft.bs.furnace");
    }

    @Override
    protected int m_7743_(ItemStack p_155024_) {
        // Halves whatever the parent returns for the stack using integer division, so 200 becomes
        // 100 and an odd 201 also becomes 100.
        return super.m_7743_(p_155024_) / 2;
    }

    protected AbstractContainerMenu m_6555_(int p_58627_, Inventory p_58628_) {
        // Passes this entity as the container and the inherited f_58311_ field to the menu.
        return new BlastFurnaceMenu(p_58627_, p_58628_, this, this.f_58311_);
    }
}
