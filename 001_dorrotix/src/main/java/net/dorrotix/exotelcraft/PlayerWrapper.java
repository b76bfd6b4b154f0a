/*
 * Adapts a Player to PlayerAccess. The wrapper keeps the same player for its whole life, and its
 * constructor creates a RecipeSlotContainer bound to that player and to this wrapper. It holds one
 * Attachment that can be set and read back.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class PlayerWrapper implements PlayerAccess {
    private final RecipeSlotContainer playerInventory;
    private final Player player;
    private Attachment container;

    public PlayerWrapper(Player player) {
        this.player = player;
        this.playerInventory = new RecipeSlotContainer(player, this);
    }

    @Override
    public @Nullable Player getPlayer() {
        return this.player;
    }

    /**
     * The wrapped player is final, so this call leaves it unchanged.
     */
    @Override
    public void setPlayer(@Nullable Player player) {
    }

    @Override
    public @Nullable Attachment getAttachment() {
        return this.container;
    }

    @Override
    public void setAttachment(@Nullable Attachment container) {
        this.container = container;
    }

    @Override
    public void setListener(TradeState listener) {
        // The listener is not stored; it is advanced once, straight away.
        listener.advance();
    }

    @Override
    public void setStack(ItemStack itemStack) {}

    @Override
    public Level getLevel() {
        return this.player.level;
    }

    @Override
    public BlockPos getBlockPos() {
        return this.player.blockPosition();
    }

    @Override
    public boolean isValid() {
        // Reported as valid whatever state the player is in.
        return true;
    }
}
