/*
 * Implements a boat entity whose wood variant is stored as an integer ordinal in synced entity
 * data under BOAT_TYPE, with BLOGRE as the starting value. setBoatType writes an enum ordinal, and
 * getModBoatType turns it back into a Type through byId. On save and load the variant travels as
 * its name string under the "Type" key, and m_38369_ picks the matching boat item from it. The
 * fall override tracks fall distance and can break the boat on a hard landing, dropping items when
 * a game rule allows it.
 */
package net.dorrotix.better_minecraft.entity;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

public class ModBoat extends Boat {
    /**
     * Synced key holding the variant ordinal. It is a static field defined against ModBoat, so
     * ModChestBoat reads and writes the same key.
     */
    private static final EntityDataAccessor<Integer> BOAT_TYPE = SynchedEntityData.m_135353_(ModBoat.class,
            EntityDataSerializers.f_135028_);

    public ModBoat(EntityType<? extends Boat> type, Level level) {
        super((EntityType) type, level);
        this.f_19850_ = true;
    }

    /**
     * Creates the entity with the registered BOAT_ENTITY type, places it at x, y, z, and copies
     * the same coordinates into three more position fields.
     */
    public ModBoat(Level worldIn, double x, double y, double z) {
        this((EntityType) ModEntities.BOAT_ENTITY.get(), worldIn);
        m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    public Type getModBoatType() {
        // An ordinal outside the enum range falls back to BLOGRE inside byId. For example, 7 with
        // five constants returns BLOGRE.
        return Type.byId(((Integer) f_19804_.m_135370_(BOAT_TYPE)).intValue());
    }

    /**
     * Runs only when m_20159_() is false. On the ground with fall distance above 3, a status other
     * than ON_LAND just resets the fall and returns. On land, the boat takes fall damage, and when
     * the level flag f_46443_ is false it may be killed and drop 3 of one item and 2 of
     * Items.f_42398_. In the air over a block whose fluid lacks the checked tag, a negative
     * heightDifference adds its size to the fall distance, so -0.5 adds 0.5.
     */
    protected void m_7840_(double heightDifference, boolean onGround, BlockState state, BlockPos pos) {
        this.f_38281_ = m_20184_().f_82480_;
        if (!m_20159_())
            if (onGround) {
                if (this.f_19789_ > 3.0F) {
                    if (this.f_38279_ != Boat.Status.ON_LAND) {
                        m_183634_();
                        return;
                    }
                    m_142535_(this.f_19789_, 1.0F, DamageSource.f_19315_);
                    if (!this.f_19853_.f_46443_ && !m_213877_()) {
                        m_6074_();
                        if (this.f_19853_.m_46469_().m_46207_(GameRules.f_46137_)) {
                            for (int i = 0; i < 3; i++)
                                m_19998_(m_262365_().m_38434_());
                            for (int j = 0; j < 2; j++)
                                m_19998_(Items.f_42398_);
                        }
                    }
                }
                // Reached after any landing, including soft ones at or below 3, so fall distance
                // never carries over to the next fall.
                m_183634_();
            } else if (
                    !this.f_19853_.m_6425_(m_20183_().m_7495_()).m_205070_(FluidTags.f_13131_) && heightDifference < 0.0D)
                this.f_19789_ -= (float) heightDifference;
    }

    /**
     * BLOGRE, and any constant not listed here, falls through to the default BLOGRE boat item.
     */
    public Item m_38369_() {
        switch (getModBoatType()) {
            case REDIGRE:
                return (Item) ModItems.REDIGRE_BOAT.get();
            case FLONRE:
                return (Item) ModItems.FLONRE_BOAT.get();
            case CHERRY:
                return (Item) ModItems.CHERRY_BOAT.get();
            case FIRSUN:
                return (Item) ModItems.FIRSUN_BOAT.get();
            default:
                return (Item) ModItems.BLOGRE_BOAT.get();
        }
    }

    public void setBoatType(Type boatType) {
        // Only the ordinal is synced, while saves use the name. Reordering the constants therefore
        // leaves saved boats intact but changes which ordinal means which wood.
        this.f_19804_.m_135381_(BOAT_TYPE, Integer.valueOf(boatType.ordinal()));
    }

    protected void m_8097_() {
        super.m_8097_();
        // Registers the key after the parent's data so the variant starts as BLOGRE until
        // setBoatType or a load changes it.
        this.f_19804_.m_135372_(BOAT_TYPE, Integer.valueOf(Type.BLOGRE.ordinal()));
    }

    protected void m_7380_(CompoundTag compound) {
        // Writes only the variant name and does not call the parent's save.
        compound.m_128359_("Type", getModBoatType().getName());
    }

    protected void m_7378_(CompoundTag compound) {
        // Reads only when the "Type" entry passes the tag-type check with 8. An unrecognised name
        // becomes BLOGRE through getTypeFromString.
        if (compound.m_128425_("Type", 8))
            setBoatType(Type.getTypeFromString(compound.m_128461_("Type")));
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Each constant pairs a planks block with its save name. The blocks are fetched from ModBlocks
     * registry objects when the enum is first used, so Type must not be touched before those
     * blocks are registered.
     */
    public enum Type {
        BLOGRE((Block) ModBlocks.BLOGRE_PLANKS.get(), "blogre"),
        REDIGRE((Block) ModBlocks.REDIGRE_PLANKS.get(), "redigre"),
        FLONRE((Block) ModBlocks.FLONRE_PLANKS.get(), "flonre"),
        CHERRY((Block) ModBlocks.CHERRY_PLANKS.get(), "cherry"),
        FIRSUN((Block) ModBlocks.FIRSUN_PLANKS.get(), "firsun");

        private final String name;

        private final Block block;

        Type(Block block, String name) {
            this.name = name;
            this.block = block;
        }

        public String getName() {
            return this.name;
        }

        public Block asPlank() {
            return this.block;
        }

        public String toString() {
            return this.name;
        }

        public static Type byId(int id) {
            Type[] aModBoatEntity$type = values();
            if (id < 0 || id >= aModBoatEntity$type.length)
                id = 0;
            return aModBoatEntity$type[id];
        }

        /**
         * Matching is exact and case-sensitive, so "Cherry" does not match CHERRY and returns the
         * first constant, BLOGRE.
         */
        public static Type getTypeFromString(String nameIn) {
            Type[] boatTypeArray = values();
            for (Type type : boatTypeArray) {
                if (type.getName().equals(nameIn))
                    return type;
            }
            return boatTypeArray[0];
        }
    }
}
