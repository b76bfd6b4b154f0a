/*
 * Extends ModBoat into a boat with a 27-slot chest, implementing ContainerEntity so most inventory
 * work is handed to that interface's default methods. Those defaults operate on the list returned
 * by m_213659_ and on the loot-table id and seed stored here. Saving and loading add container
 * data after the variant name. Interaction either goes to the parent boat behaviour or to the
 * container path, and removal on the server side drops the contents into the world.
 */
package net.dorrotix.better_minecraft.entity;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.item.ModItems;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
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

public class ModChestBoat extends ModBoat implements HasCustomInventoryScreen, ContainerEntity {
    /**
     * Slot count. The constructor and m_6643_ use the same literal 27.
     */
    private static final int CONTAINER_SIZE = 27;

    /**
     * Replaced wholesale by m_213775_, so do not hold on to an old reference to it.
     */
    private NonNullList<ItemStack> itemStacks;

    /**
     * While set, m_7208_ refuses a menu to players for whom m_5833_ is true. It is otherwise
     * unpacked into itemStacks when a menu opens.
     */
    @Nullable
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public ModChestBoat(EntityType<? extends ModBoat> type, Level level) {
        super(type, level);
        // Every slot starts as the ItemStack.f_41583_ constant rather than null, which matches
        // NonNullList's contract.
        this.itemStacks = NonNullList.m_122780_(27, ItemStack.f_41583_);
    }

    public ModChestBoat(Level level, double x, double y, double z) {
        this((EntityType) ModEntities.CHEST_BOAT_ENTITY.get(), level);
        m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    protected float m_213802_() {
        return 0.15F;
    }

    protected int m_213801_() {
        return 1;
    }

    protected void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Container data goes into the same compound after the parent writes the "Type" name.
        m_219943_(compound);
    }

    protected void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        m_219934_(compound);
    }

    public void m_213560_(DamageSource source) {
        super.m_213560_(source);
        // Parent damage handling runs first, then the container logic is given the same source
        // along with this entity.
        m_219927_(source, this.f_19853_, (Entity) this);
    }

    public void m_142687_(Entity.RemovalReason reason) {
        // Contents are dropped before the parent removal runs, and only on the server side when
        // the reason passes m_146965_.
        if (!this.f_19853_.f_46443_ && reason.m_146965_())
            Containers.m_18998_(this.f_19853_, (Entity) this, this);
        super.m_142687_(reason);
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // If m_7310_ accepts the player and m_36341_ is false, the parent boat interaction runs.
        // Otherwise the container path m_219931_ runs, with m_146852_ as its game-event callback.
        return (m_7310_(player) && !player.m_36341_()) ? super.m_6096_(player, hand) : m_219931_(this::m_146852_,
                player);
    }

    public void m_213583_(Player player) {
        // The screen is opened on both sides. The game event and the PiglinAi call happen only
        // when the player's level flag f_46443_ is false.
        player.m_5893_(this);
        if (!player.f_19853_.f_46443_) {
            m_146852_(GameEvent.f_157803_, (Entity) player);
            PiglinAi.m_34873_(player, true);
        }
    }

    /**
     * Mirrors ModBoat's mapping with chest-boat items. Any variant not matched in the switch,
     * BLOGRE included, reaches the BLOGRE chest boat return after it.
     */
    public Item m_38369_() {
        switch (getModBoatType()) {
            case REDIGRE:
                return (Item) ModItems.REDIGRE_CHEST_BOAT.get();
            case FLONRE:
                return (Item) ModItems.FLONRE_CHEST_BOAT.get();
            case CHERRY:
                return (Item) ModItems.CHERRY_CHEST_BOAT.get();
            case FIRSUN:
                return (Item) ModItems.FIRSUN_CHEST_BOAT.get();
        }
        return (Item) ModItems.BLOGRE_CHEST_BOAT.get();
    }

    public void m_6211_() {
        m_219953_();
    }

    public int m_6643_() {
        return 27;
    }

    public ItemStack m_8020_(int slot) {
        return m_219947_(slot);
    }

    public ItemStack m_7407_(int slot, int amount) {
        return m_219936_(slot, amount);
    }

    public ItemStack m_8016_(int slot) {
        return m_219945_(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        m_219940_(slot, stack);
    }

    public SlotAccess m_141942_(int slot) {
        return m_219951_(slot);
    }

    /**
     * Left empty, so change notifications from the container do nothing here.
     */
    public void m_6596_() {
    }

    public boolean m_6542_(Player player) {
        return m_219954_(player);
    }

    @Nullable
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        // Returning null opens no menu. Otherwise the loot table is unpacked for the inventory's
        // f_35978_ player before the chest menu is built over this container.
        if (this.lootTable != null && player.m_5833_())
            return null;
        unpackLootTable(inventory.f_35978_);
        return ChestMenu.m_39237_(containerId, inventory, this);
    }

    public void unpackLootTable(@Nullable Player player) {
        m_219949_(player);
    }

    @Nullable
    public ResourceLocation m_214142_() {
        return this.lootTable;
    }

    public void m_214199_(@Nullable ResourceLocation lootTable) {
        this.lootTable = lootTable;
    }

    public long m_213803_() {
        return this.lootTableSeed;
    }

    public void m_214065_(long seed) {
        this.lootTableSeed = seed;
    }

    public NonNullList<ItemStack> m_213659_() {
        return this.itemStacks;
    }

    public void m_213775_() {
        // Builds a fresh list sized by m_6643_, which gives 27 slots filled with the empty-stack
        // constant.
        this.itemStacks = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
    }
}
