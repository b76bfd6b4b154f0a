/*
 * Adds EntityExtension to Spider. hasPotatoVariant checks the exact type SPIDER, so a subclass
 * with its own type, such as the cave spider in the base game, reports false.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.EntityExtension;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Spider.class)
public abstract class SpiderMixin extends Monster implements EntityExtension {
    protected SpiderMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hasPotatoVariant() {
        return getType() == EntityTypes.SPIDER;
    }
}
