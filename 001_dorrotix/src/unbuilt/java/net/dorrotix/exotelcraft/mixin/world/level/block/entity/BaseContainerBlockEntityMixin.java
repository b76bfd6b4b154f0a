/*
 * Gives CustomNameable callers write access to the container's shadowed private name field.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.entity;

import net.dorrotix.exotelcraft.CustomNameable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = BaseContainerBlockEntity.class)
public class BaseContainerBlockEntityMixin implements CustomNameable {
    @Shadow private Component name;

    @Override
    public void setCustomName(Component customName) {
        this.name = customName;
    }
}
