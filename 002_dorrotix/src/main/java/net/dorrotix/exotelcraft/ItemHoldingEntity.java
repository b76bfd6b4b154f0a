package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The exotel piglin: a piglin that holds items.
public class ItemHoldingEntity extends Piglin {
    /**
     * Only the entity type differs from a plain piglin.
     */
    public ItemHoldingEntity(EntityType<? extends ItemHoldingEntity> type, Level level) {
        super(type, level);
    }
}
