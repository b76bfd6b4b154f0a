/*
 * On the server side only, scatters each given stack at the carried entity's block position; on
 * the client the stream is left unconsumed.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemDropper {
    public static void dropItems(CarriedBlockEntity dbEntity, Stream<ItemStack> items) {
        Level world = dbEntity.level();
        if (!world.isClientSide()) {
            items.forEach(stack -> CarriedBlockEntity.scatterStack(world, dbEntity.blockPosition(), null, stack));
        }
    }
}
