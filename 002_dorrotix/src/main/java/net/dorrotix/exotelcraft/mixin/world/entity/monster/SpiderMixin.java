/*
 * Makes Spider a GridAttachable, reporting a potato variant for the exact spider type.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Spider.class)
public abstract class SpiderMixin extends Monster implements GridAttachable {
    protected SpiderMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        // Compared by identity, so a subclass with another EntityType answers false.
        return this.getType() == EntityType.SPIDER;
    }
}
