/*
 * Contract for an object tied to an optional player and attachment that also takes a trade
 * listener and an item stack, and reports its level, block position and validity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public interface PlayerAccess {
    void setPlayer(@Nullable Player player);

    @Nullable Player getPlayer();

    @Nullable Attachment getAttachment();

    void setAttachment(@Nullable Attachment attachment);

    void setListener(TradeState listener);

    void setStack(ItemStack stack);

    Level getLevel();

    BlockPos getBlockPos();

    boolean isValid();

    /**
     * Default returns the receiver itself, typed as this interface.
     */
    default PlayerAccess self() {
        return this;
    }
}
