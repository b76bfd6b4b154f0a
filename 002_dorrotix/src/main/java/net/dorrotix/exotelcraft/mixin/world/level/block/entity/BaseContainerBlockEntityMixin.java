/*
 * Lets any base container block entity take a chat component through MessageReceiver and store it
 * in its name field, overwriting any name held before.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import net.dorrotix.exotelcraft.MessageReceiver;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BaseContainerBlockEntity.class)
public class BaseContainerBlockEntityMixin implements MessageReceiver {
    @Shadow private Component name;

    @Override
    public void receiveMessage(Component message) {
        this.name = message;
    }
}
