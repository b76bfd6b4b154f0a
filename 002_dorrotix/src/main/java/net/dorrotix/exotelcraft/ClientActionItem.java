/*
 * Item whose use opens a menu through ScreenOpener on the client and reports success on both
 * sides.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class ClientActionItem extends Item {
    public ClientActionItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        if (level.isClientSide()) {
            ScreenOpener.openMenu();
            return InteractionResult.SUCCESS;
        }
        // The server side only reports the use as handled and does nothing more.
        return InteractionResult.SUCCESS_SERVER;
    }
}
