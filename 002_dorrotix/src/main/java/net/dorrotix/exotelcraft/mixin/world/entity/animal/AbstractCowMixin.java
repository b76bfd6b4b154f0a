package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.BloatScalable;
import net.minecraft.world.entity.animal.cow.AbstractCow;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Every cow is BloatScalable: the cow renderers and their mixins read its bloat scale.
 */
@Mixin(AbstractCow.class)
public class AbstractCowMixin implements BloatScalable {
}
