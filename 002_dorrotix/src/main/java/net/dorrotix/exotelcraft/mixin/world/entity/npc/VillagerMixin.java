/*
 * Gives Villager the GridAttachable interface and answers hasPotatoVariant from the entity's
 * registered type rather than from its class.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.npc;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Villager.class)
public abstract class VillagerMixin extends AbstractVillager implements GridAttachable {
    public VillagerMixin(EntityType<? extends AbstractVillager> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // An identity check against the vanilla villager type. An entity that shares this class
        // but is registered under another EntityType gets false.
        return this.getType() == EntityType.VILLAGER;
    }
}
