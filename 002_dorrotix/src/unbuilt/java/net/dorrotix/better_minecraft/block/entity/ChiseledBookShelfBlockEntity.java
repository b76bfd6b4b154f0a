/*
 * Holds up to six items for a bookshelf block and admits only stacks that carry one item tag. It
 * mirrors which slots are filled into the block state. Inserting through m_6836_ and removing
 * through m_7407_ or m_8016_ both call updateState. updateState records the slot as the last one
 * interacted with, rebuilds one boolean property per slot from the current items, and writes the
 * new state into the level. m_142466_ reads the items and the last interacted slot from a
 * CompoundTag, and m_183515_ writes them.
 */
package net.dorrotix.better_minecraft.block.entity;

import com.mojang.logging.LogUtils;

import java.util.Objects;
import java.util.function.Predicate;

import net.dorrotix.better_minecraft.block.custom.ChiseledBookShelfBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.slf4j.Logger;

public class ChiseledBookShelfBlockEntity extends BlockEntity implements Container {
    /**
     * The literal 6 used for the list size, the slot check and m_6643_ must stay equal to this
     * constant.
     */
    public static final int MAX_BOOKS_IN_STORAGE = 6;
    private static final Logger LOGGER = LogUtils.getLogger();
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(6, ItemStack.f_41583_);
    /**
     * Stays at -1 until a slot is changed or a value is loaded from a tag.
     */
    private int lastInteractedSlot = -1;

    public ChiseledBookShelfBlockEntity(BlockPos p_155620_, BlockState p_155621_) {
        super(ModTileEntities.CHISELED_BOOKSHELF.get(), p_155620_, p_155621_);
    }

    /**
     * An out-of-range slot is only logged and changes nothing. The loop walks
     * SLOT_OCCUPIED_PROPERTIES, so that list must not be longer than the item list, or m_8020_
     * throws.
     */
    private void updateState(int p_59195_) {
        if (p_59195_ >= 0 && p_59195_ < 6) {
            this.lastInteractedSlot = p_59195_;
            BlockState blockstate = this.m_58900_();

            for(int i = 0; i < ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.size(); ++i) {
                boolean flag = !this.m_8020_(i).m_41619_();
                BooleanProperty booleanproperty = ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(i);
                blockstate = blockstate.m_61124_(booleanproperty, Boolean.valueOf(flag));
            }

            // requireNonNull throws when f_58857_ is null, so updateState must only run once the
            // entity has a level.
            Objects.requireNonNull(this.f_58857_).m_7731_(this.f_58858_, blockstate, 3);
        } else {
            LOGGER.error("Expected slot 0-5, got {}", (int)p_59195_);
        }
    }

    @Override
    public void m_142466_(CompoundTag p_187500_) {
        // Clearing before reading ensures no item from the previous contents survives unless the
        // tag supplies it.
        this.items.clear();
        ContainerHelper.m_18980_(p_187500_, this.items);
        this.lastInteractedSlot = p_187500_.m_128451_("last_interacted_slot");
    }

    @Override
    protected void m_183515_(CompoundTag p_187512_) {
        ContainerHelper.m_18976_(p_187512_, this.items, true);
        p_187512_.m_128405_("last_interacted_slot", this.lastInteractedSlot);
    }

    public int count() {
        // Counts slots whose stack fails the m_41619_ test; with stacks in slots 0 and 4 and the
        // rest passing it, the result is 2.
        return (int)this.items.stream().filter(Predicate.not(ItemStack::m_41619_)).count();
    }

    public void m_6211_() {
        // Clears the list without calling updateState, so the block state's slot properties keep
        // their old values.
        this.items.clear();
    }

    public int m_6643_() {
        return 6;
    }

    public boolean m_7983_() {
        return this.items.stream().allMatch(ItemStack::m_41619_);
    }

    public ItemStack m_8020_(int p_59189_) {
        return this.items.get(p_59189_);
    }

    public ItemStack m_7407_(int p_59186_, int p_59187_) {
        // The second argument is ignored, and the whole stack in the slot is taken. The state is
        // updated only when the taken stack fails m_41619_.
        ItemStack itemstack = Objects.requireNonNullElse(this.items.get(p_59186_), ItemStack.f_41583_);
        this.items.set(p_59186_, ItemStack.f_41583_);
        if (!itemstack.m_41619_()) {
            this.updateState(p_59186_);
        }

        return itemstack;
    }

    public ItemStack m_8016_(int p_59208_) {
        // Delegates with a count of 1, which m_7407_ ignores anyway.
        return this.m_7407_(p_59208_, 1);
    }

    public void m_6836_(int p_59200_, ItemStack p_59201_) {
        // A stack without the tag is dropped silently: the slot keeps its old contents and the
        // state is not touched.
        if (p_59201_.m_204117_(ItemTags.f_244646_)) {
            this.items.set(p_59200_, p_59201_);
            this.updateState(p_59200_);
        }

    }

    public int m_6893_() {
        return 1;
    }

    public boolean m_6542_(Player p_59184_) {
        // Returns false when there is no level, or when a different block entity sits at this
        // position. It also returns false when the player's m_20275_ value for the block centre
        // (each coordinate plus 0.5) is above 64.0.
        if (this.f_58857_ == null) {
            return false;
        } else if (this.f_58857_.m_7702_(this.f_58858_) != this) {
            return false;
        } else {
            return !(p_59184_.m_20275_((double)this.f_58858_.m_123341_() + 0.5D, (double)this.f_58858_.m_123342_() + 0.5D, (double)this.f_58858_.m_123343_() + 0.5D) > 64.0D);
        }
    }

    public boolean m_7013_(int p_59211_, ItemStack p_59212_) {
        // Accepts only a tagged stack, and only into a slot whose current stack passes m_41619_.
        return p_59212_.m_204117_(ItemTags.f_244646_) && this.m_8020_(p_59211_).m_41619_();
    }

    /**
     * Returns -1 if nothing has changed a slot since construction; after a load it is the stored
     * value.
     */
    public int getLastInteractedSlot() {
        return this.lastInteractedSlot;
    }
}
