/*
 * Adapts a player into a TradeMerchant so the player can serve as the merchant side of a trade.
 * The player supplies the position, level and trading player. The offer list is held until
 * setOffers replaces it, and notifyTrade forwards to advanceProgress on the given offer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class PlayerMerchant implements TradeMerchant {
    private final Player tradingPlayer;
    private TradeList tradeOffers;
    private final TradeMenu tradeMenu;

    @Override
    public void notifyTrade(FurnaceSlotData offer) {
        offer.advanceProgress();
    }

    @Override
    public boolean isClientSide() {
        // The constants differ only in the lowest bit, so the XOR is 1 and this always reports
        // true.
        return ((long)846426919 ^ 846426918) != 0;
    }

    @Override
    public BlockPos getPos() {
        // Builds a new BlockPos from the player's current block position on each call, so it
        // follows the player as they move.
        return new BlockPos(tradingPlayer.blockPosition());
    }

    @Override
    public @Nullable Player getTradingPlayer() {
        return this.tradingPlayer;
    }

    @Override
    public Level getLevel() {
        return tradingPlayer.level;
    }

    @Override
    public @Nullable TradeList getOffers() {
        // Null until setOffers is called with a list.
        return this.tradeOffers;
    }

    @Override
    public void notifyTradeUpdated(ItemStack stack) {
    }

    @Override
    public void setOffers(@Nullable TradeList offers) {
        this.tradeOffers = offers;
    }

    @Override
    public void setTradingPlayer(@Nullable Player player) {

    }

    public PlayerMerchant(Player player) {
        // The player is stored before the menu is built because this merchant is passed to the
        // TradeMenu constructor while still under construction; tradeOffers is still null at that
        // point.
        this.tradingPlayer = player;
        this.tradeMenu = new TradeMenu(player, this);
    }
}
