/*
 * Holds up to six single-item stacks for a chiseled bookshelf block and keeps the block's per-slot
 * occupied properties in step with them. Inventory calls that insert a stack or remove a non-empty
 * one go through updateState, which records the slot as last touched and rewrites the whole block
 * state in the level. The contents and the last touched slot are written by method_11007 and
 * restored by method_11014.
 */
package net.dorrotix.exotelcraft.block.entity;

import com.mojang.logging.LogUtils;

import java.util.Objects;
import java.util.function.Predicate;

import net.dorrotix.exotelcraft.block.custom.ChiseledBookShelfBlock;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_3489;

import org.slf4j.Logger;

public class ChiseledBookShelfBlockEntity extends class_2586 implements class_1263 {
    public static final int MAX_BOOKS_IN_STORAGE = 6;
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Six slots, each holding the empty stack when the entity is created.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(6, class_1799.field_8037);
    /**
     * Stays -1 until the first insert or removal, because updateState only stores values from 0 to
     * 5.
     */
    private int lastInteractedSlot = -1;

    public ChiseledBookShelfBlockEntity(class_2338 p_155703_, class_2680 p_155704_) {
        super(ModTileEntities.CHISELED_BOOKSHELF.get(), p_155703_, p_155704_);
    }

    /**
     * Rebuilds every occupied property from the current slots instead of toggling only the changed
     * one. For example, books in slots 0 and 3 give true for properties 0 and 3 and false for the
     * rest. Flag 3 on the level write updates neighbours and clients, and requireNonNull throws if
     * the entity has no level yet.
     */
    private void updateState(int p_59968_) {
        if (p_59968_ >= 0 && p_59968_ < 6) {
            this.lastInteractedSlot = p_59968_;
            class_2680 blockstate = this.method_11010();

            for(int i = 0; i < ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.size(); ++i) {
                boolean flag = !this.method_5438(i).method_7960();
                class_2746 booleanproperty = ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(i);
                blockstate = blockstate.method_11657(booleanproperty, Boolean.valueOf(flag));
            }

            Objects.requireNonNull(this.field_11863).method_8652(this.field_11867, blockstate, 3);
        } else {
            // An out-of-range slot only logs; neither the block state nor lastInteractedSlot
            // changes.
            LOGGER.error("Expected slot 0-5, got {}", p_59968_);
        }
    }

    public void method_11014(class_2487 p_155722_) {
        // Clearing first means any slot missing from the tag ends up empty instead of keeping its
        // old stack.
        this.items.clear();
        class_1262.method_5429(p_155722_, this.items);
        // A tag without this key yields 0.
        this.lastInteractedSlot = p_155722_.method_10550("last_interacted_slot");
    }

    protected void method_11007(class_2487 p_187468_) {
        // The true flag writes the item list even when every slot is empty.
        class_1262.method_5427(p_187468_, this.items, true);
        p_187468_.method_10569("last_interacted_slot", this.lastInteractedSlot);
    }

    public int count() {
        // Counts the non-empty slots, so books in slots 1 and 4 give 2.
        return (int)this.items.stream().filter(Predicate.not(class_1799::method_7960)).count();
    }

    public void method_5448() {
        this.items.clear();
    }

    public int method_5439() {
        return 6;
    }

    public boolean method_5442() {
        return this.items.stream().allMatch(class_1799::method_7960);
    }

    public class_1799 method_5438(int p_59983_) {
        return this.items.get(p_59983_);
    }

    /**
     * Removes the whole stack whatever amount is asked for, since every slot holds at most one
     * item. The block state is refreshed only when something was actually removed.
     */
    public class_1799 method_5434(int p_59989_, int p_59990_) {
        class_1799 itemstack = Objects.requireNonNullElse(this.items.get(p_59989_), class_1799.field_8037);
        this.items.set(p_59989_, class_1799.field_8037);
        if (!itemstack.method_7960()) {
            this.updateState(p_59989_);
        }

        return itemstack;
    }

    public class_1799 method_5441(int p_59992_) {
        // Delegates with amount 1, which empties the slot and updates the block state like any
        // other removal.
        return this.method_5434(p_59992_, 1);
    }

    public void method_5447(int p_59981_, class_1799 p_59982_) {
        // Only stacks carrying the field_40109 item tag are stored; any other stack leaves the
        // slot unchanged and triggers no state update.
        if (p_59982_.method_31573(class_3489.field_40109)) {
            this.items.set(p_59981_, p_59982_);
            this.updateState(p_59981_);
        }

    }

    public int method_5444() {
        return 1;
    }

    /**
     * Fails when there is no level or when a different block entity now sits at this position.
     * Otherwise the player's squared distance from the block centre must be at most 64, so a
     * player exactly 8 blocks away still passes.
     */
    public boolean method_5443(class_1657 p_59975_) {
        if (this.field_11863 == null) {
            return false;
        } else if (this.field_11863.method_8321(this.field_11867) != this) {
            return false;
        } else {
            return !(p_59975_.method_5649((double)this.field_11867.method_10263() + 0.5D, (double)this.field_11867.method_10264() + 0.5D, (double)this.field_11867.method_10260() + 0.5D) > 64.0D);
        }
    }

    public boolean method_5437(int p_59970_, class_1799 p_59971_) {
        // Needs both the item tag and an empty slot, so this check never lets an occupied slot be
        // overwritten.
        return p_59971_.method_31573(class_3489.field_40109) && this.method_5438(p_59970_).method_7960();
    }

    public int getLastInteractedSlot() {
        return this.lastInteractedSlot;
    }
}
