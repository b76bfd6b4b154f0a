// Stand-in for Minecraft's Wolf: only the members this mod uses.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * Stores nothing here; Minecraft saves the flag in synced entity data.
     */
    public void setIsInterested(boolean interested) {
    }
}
