/*
 * Makes every illager built on AbstractIllager answer true to isItAwkwardToMilk from
 * MilkableEntity.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.MilkableEntity;
import net.minecraft.world.entity.monster.illager.AbstractIllager;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractIllager.class)
public class AbstractIllagerMixin implements MilkableEntity {
    @Override
    public boolean isItAwkwardToMilk() {
        return true;
    }
}
