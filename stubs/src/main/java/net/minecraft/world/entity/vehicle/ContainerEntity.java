// Stand-in for Minecraft's ContainerEntity: only the members this mod uses.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ContainerHelper;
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

    /**
     * Builds an accessor for any index with no range check; Minecraft returns an empty slot access
     * when the index is outside the container.
     */
    default SlotAccess getChestVehicleSlot(int slot) {
        return new SlotAccess() {
            @Override
            public ItemStack get() { return ContainerEntity.this.getItem(slot); }
            @Override
            public boolean set(ItemStack stack) { ContainerEntity.this.setItem(slot, stack); return true; }
        };
    }

    default ItemStack getChestVehicleItem(int slot) { return this.getItemStacks().get(slot); }

    default ItemStack removeChestVehicleItem(int slot, int amount) { return ContainerHelper.removeItem(this.getItemStacks(), slot, amount); }

    default ItemStack removeChestVehicleItemNoUpdate(int slot) { return ContainerHelper.takeItem(this.getItemStacks(), slot); }

    default void setChestVehicleItem(int slot, ItemStack stack) { this.getItemStacks().set(slot, stack); }

    /**
     * Always false here; Minecraft allows use while the entity exists and the player can reach it.
     */
    default boolean isChestVehicleStillValid(Player player) { return false; }

    default void clearChestVehicleContent() { this.clearItemStacks(); }

    default void chestVehicleDestroyed(DamageSource damageSource, ServerLevel level, Entity entity) { }

    default void unpackChestVehicleLootTable(Player player) { }

    /**
     * Saving and loading are both empty here, so neither contents nor loot table persist as they
     * do in Minecraft.
     */
    default void addChestVehicleSaveData(ValueOutput output) { }

    default void readChestVehicleSaveData(ValueInput input) { }

    default InteractionResult interactWithContainerVehicle(Player player) { return InteractionResult.PASS; }
}
