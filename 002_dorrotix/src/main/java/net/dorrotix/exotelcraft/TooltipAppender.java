/*
 * A callback for adding lines to an item stack's tooltip: each line goes to the consumer, and the
 * player may be null.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.Nullable;

public interface TooltipAppender {
    void appendTooltip(Item.TooltipContext tooltipContext, Consumer<Component> consumer, TooltipFlag tooltipType, @Nullable Player player, ItemStack itemStack);
}
