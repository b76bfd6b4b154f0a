/*
 * Adds nothing to vanilla Cat; the constructor only has the shape an EntityType factory calls.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's cat.
public class CatEntity extends Cat {
    public CatEntity(EntityType<? extends CatEntity> type, Level level) {
        super(type, level);
    }
}
