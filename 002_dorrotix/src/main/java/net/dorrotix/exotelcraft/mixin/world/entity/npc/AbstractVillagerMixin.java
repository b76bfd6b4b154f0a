/*
 * Mixed into AbstractVillager so that every villager-type entity takes on LootTableHolder and
 * answers true when asked whether it is awkward to milk.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.npc;

import net.dorrotix.exotelcraft.LootTableHolder;
import net.minecraft.world.entity.npc.villager.AbstractVillager;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AbstractVillager.class)
public class AbstractVillagerMixin implements LootTableHolder {
    @Override
    public boolean isItAwkwardToMilk() {
        return true;
    }
}
