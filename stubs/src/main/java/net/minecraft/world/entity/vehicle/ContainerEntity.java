// Stand-in for Minecraft's ContainerEntity: only the members this mod uses.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

public interface ContainerEntity extends Container, MenuProvider {
    ResourceKey<LootTable> getContainerLootTable();
    void setContainerLootTable(ResourceKey<LootTable> lootTable);
    long getContainerLootTableSeed();
    void setContainerLootTableSeed(long seed);
    NonNullList<ItemStack> getItemStacks();
    void clearItemStacks();

    default void unpackLootTable(Player player) { }

    default SlotAccess getChestVehicleSlot(int slot) {
        return new SlotAccess() {
            @Override
            public ItemStack get() { return ContainerEntity.this.getItem(slot); }
            @Override
            public boolean set(ItemStack stack) { ContainerEntity.this.setItem(slot, stack); return true; }
        };
    }
}
