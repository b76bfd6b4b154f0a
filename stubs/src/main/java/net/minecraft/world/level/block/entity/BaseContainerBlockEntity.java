// Stand-in for Minecraft's BaseContainerBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {
    public BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    protected NonNullList<ItemStack> getItems() { return null; }
    protected void setItems(NonNullList<ItemStack> items) {}
    protected Component getDefaultName() { return null; }
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) { return null; }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return this.createMenu(containerId, inventory); }

    @Override
    public Component getName() { return this.getDefaultName(); }

    @Override
    public Component getDisplayName() { return this.getName(); }

    @Override
    public int getContainerSize() { return 0; }

    @Override
    public boolean isEmpty() { return true; }

    /**
     * Slot access here ignores getItems: reads give ItemStack.EMPTY and writes are dropped, while
     * Minecraft uses the list from getItems.
     */
    @Override
    public ItemStack getItem(int slot) { return ItemStack.EMPTY; }

    @Override
    public ItemStack removeItem(int slot, int amount) { return ItemStack.EMPTY; }

    @Override
    public void setItem(int slot, ItemStack stack) {}

    /**
     * Always false here; Minecraft's check passes when the player is close enough and the block
     * entity is not removed.
     */
    @Override
    public boolean stillValid(Player player) { return false; }
}
