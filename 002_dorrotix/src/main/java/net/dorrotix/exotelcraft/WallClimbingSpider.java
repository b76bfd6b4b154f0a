/*
 * Spider subclass that adds nothing; climbing walls and all other behaviour come from the
 * inherited Spider class.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The poecilotheria: a spider that climbs walls.
public class WallClimbingSpider extends Spider {
    public WallClimbingSpider(EntityType<? extends WallClimbingSpider> type, Level level) {
        super(type, level);
    }
}
