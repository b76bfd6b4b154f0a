package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The moon cow: a cow with the cow's attributes.
public class BloatedEntity extends Cow {
    public BloatedEntity(EntityType<? extends BloatedEntity> type, Level level) {
        super(type, level);
    }
}
