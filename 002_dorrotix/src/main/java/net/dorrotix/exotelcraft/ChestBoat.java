/*
 * A boat entity with a built-in chest: it rides like its ModBoat parent but also acts as a
 * container whose slots, saving, loot-table unpacking, validity check and destruction handling are
 * delegated to the ContainerEntity default helpers. Those helpers reach the state held here
 * through the accessor methods for the items list, loot table key and seed. A right-click either
 * seats the player or opens the chest, and an opening on the server also emits a container-open
 * game event and alerts nearby piglins.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jspecify.annotations.Nullable;

public class ChestBoat extends ModBoat implements HasCustomInventoryScreen, ContainerEntity {

    private static final int CONTAINER_SIZE = 27;
    /**
     * Backing list for the chest slots, handed to the ContainerEntity helpers by getItemStacks; it
     * starts filled with ItemStack.EMPTY and is swapped for a fresh empty list by clearItemStacks
     * rather than emptied in place.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(-1637057496 & ~-1637057485 | (int)(-1637057496L ^ -1637057485L), ItemStack.EMPTY);
    /**
     * Loot table still to be rolled into the chest; null means none is pending, and createMenu
     * checks it before letting a spectator open the chest.
     */
    private @Nullable ResourceKey<LootTable> lootTableKey;
    /**
     * Seed kept alongside lootTableKey for the helpers that roll the loot; nothing here interprets
     * it.
     */
    private long lootTableSeed;

    /**
     * Spawns a SKIMMER-type boat at a point; the previous-tick coordinates are set to the same
     * point so the first interpolated frame does not start from their default values.
     */
    public ChestBoat(Level level, double x, double y, double z) {
        this(ModEntities.SKIMMER, level);
        this.setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
    }

    public ChestBoat(EntityType<? extends ModBoat> entityType, Level level) {
        super(entityType, level);
    }

    protected int getMaxPassengers() {
        return (int)(112942684L ^ 112942685L);
    }

    /**
     * Opens the chest directly, with the menu itself built by createMenu. The game event and
     * piglin alert run only when the level is a ServerLevel.
     */
    public void openCustomInventoryScreen(Player player) {
        player.openMenu(this);
        if (this.level() instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)this.level();
            this.gameEvent(GameEvent.CONTAINER_OPEN, player);
            PiglinAi.angerNearbyPiglins(serverLevel, player, ((int)(-447423326L ^ -447423326L) | 0xE554DCA3 & ~(int)(-447423326L ^ -447423326L)) != 0);
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Sneaking (secondary use) always selects the chest, even with a free seat; otherwise a
        // free seat sends the click to the parent's ride logic.
        boolean canRide = this.canAddPassenger(player) && !player.isSecondaryUseActive();
        if (canRide) {
            return super.interact(player, hand);
        } else {
            // The opening is announced only when the helper reports the action as consumed and the
            // level is a server one, so a refused or client-side click emits nothing.
            InteractionResult result = this.interactWithContainerVehicle(player);
            if (result.consumesAction() && this.level() instanceof ServerLevel serverLevel) {
                this.gameEvent(GameEvent.CONTAINER_OPEN, player);
                PiglinAi.angerNearbyPiglins(serverLevel, player, (int)(1772222969L ^ 1772222968L) != 0);
            }

            return result;
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Boat data is written first, then the chest items and loot-table fields;
        // readAdditionalSaveData reads them in the same order.
        super.addAdditionalSaveData(output);
        this.addChestVehicleSaveData(output);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.readChestVehicleSaveData(input);
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Items are spilled only on the server and only for removal reasons that destroy the
        // entity, so unloading or a dimension change keeps the contents.
        if (!this.level().isClientSide() && reason.shouldDestroy()) {
            Containers.dropContents(this.level(), this, this);
        }

        super.remove(reason);
    }

    /**
     * Sideways seat offset for a lone rider, given as raw float bits.
     */
    protected float getSinglePassengerXOffset() {
        return Float.intBitsToFloat((0xD293F37 | 0x3330A6AD) & (~858826413 | ~220806967));
    }

    @Override
    public int getContainerSize() {
        return (int)(1502468592L ^ 1502468587L);
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.getChestVehicleItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return this.removeChestVehicleItem(slot, amount);
    }

    public ItemStack removeItemNoUpdate(int slot) {
        return this.removeChestVehicleItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.setChestVehicleItem(slot, stack);
    }

    public SlotAccess getSlot(int slot) {
        return this.getChestVehicleSlot(slot);
    }

    /**
     * Left empty: no listener is notified when slots change.
     */
    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        // Delegates the check that decides whether an open chest menu may stay open for this
        // player.
        return this.isChestVehicleStillValid(player);
    }

    public void clearContent() {
        this.clearChestVehicleContent();
    }

    public void setContainerLootTable(@Nullable ResourceKey<LootTable> lootTable) {
        this.lootTableKey = lootTable;
    }

    public @Nullable ResourceKey<LootTable> getContainerLootTable() {
        return this.lootTableKey;
    }

    public void setContainerLootTableSeed(long lootTableSeed) {
        this.lootTableSeed = lootTableSeed;
    }

    public long getContainerLootTableSeed() {
        return this.lootTableSeed;
    }

    public NonNullList<ItemStack> getItemStacks() {
        return this.items;
    }

    public void clearItemStacks() {
        // Assigns a new list, so a reference taken earlier from getItemStacks keeps the old
        // stacks.
        this.items = NonNullList.withSize(this.getContainerSize(), ItemStack.EMPTY);
    }

    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Returning null opens nothing; spectators are refused only while a loot table is pending,
        // so their viewing cannot trigger the roll below.
        if (this.lootTableKey != null && player.isSpectator()) {
            return null;
        }
        // The pending loot is rolled for the opening player before the three-row chest menu is
        // built on this container.
        this.unpackLootTable(inventory.player);
        return ChestMenu.threeRows(containerId, inventory, this);
    }

    @Override
    public void destroy(ServerLevel level, DamageSource damageSource) {
        // The boat's own destruction runs first, then the chest helper handles the same damage
        // source.
        super.destroy(level, damageSource);
        this.chestVehicleDestroyed(damageSource, level, this);
    }

    public void unpackLootTable(@Nullable Player player) {
        // A null player is accepted, so loot can be rolled without anyone opening the chest.
        this.unpackChestVehicleLootTable(player);
    }

    @Override
    public Item getModDropItem() {
        // Picks the dropped item by boat type; any type not listed falls back to spiritItemB.
        return switch (this.getModBoatType()) {
            case REDIGRE -> ModItems.spiritItemD;
            case FLONRE -> ModItems.spiritItemF;
            case WILD_CHERRY -> ModItems.spiritItemH;
            case FIRSUN -> ModItems.spiritItemJ;
            default -> ModItems.spiritItemB;
        };
    }
}
