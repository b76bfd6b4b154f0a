/*
 * Contract for a trading partner: its offer list, the player trading with it, and where it is. It
 * is also told when a trade happens or a traded stack changes. Both the offers and the trading
 * player may be null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public interface TradeMerchant {
    void setOffers(@Nullable TradeList offers);

    Level getLevel();

    BlockPos getPos();

    boolean isClientSide();

    @Nullable
    TradeList getOffers();

    void notifyTrade(FurnaceSlotData trade);

    void notifyTradeUpdated(ItemStack stack);

    @Nullable
    Player getTradingPlayer();

    /**
     * The default returns the implementer itself.
     */
    default TradeMerchant getMerchant() {
        return this;
    }

    void setTradingPlayer(@Nullable Player player);
}
