package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

// Base of the mod's animals that are built on the game's Animal directly.
public abstract class AnimalBase extends Animal {
    protected AnimalBase(EntityType<? extends AnimalBase> type, Level level) {
        super(type, level);
    }

    /**
     * Returns the game's base animal attributes unchanged. Subclasses that need more add to the
     * returned builder.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes();
    }
}
