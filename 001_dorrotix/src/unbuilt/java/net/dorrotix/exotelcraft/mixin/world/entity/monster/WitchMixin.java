/*
 * Makes witches answer true to isItAwkwardToMilk by adding MilkableEntity to the Witch class.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.MilkableEntity;
import net.minecraft.world.entity.monster.Witch;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Witch.class)
public class WitchMixin implements MilkableEntity {
    @Override
    public boolean isItAwkwardToMilk() {
        return true;
    }
}
