/*
 * Makes every illager subclass a LootTableHolder whose isItAwkwardToMilk answers true.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.LootTableHolder;
import net.minecraft.world.entity.monster.illager.AbstractIllager;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractIllager.class)
public class AbstractIllagerMixin implements LootTableHolder {
    @Override
    public boolean isItAwkwardToMilk(){
        return true;
    }
}
