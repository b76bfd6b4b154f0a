// Stand-in for Minecraft's AbstractCow: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class AbstractCow extends Animal {
    public AbstractCow(EntityType<? extends AbstractCow> type, Level level) {
        super(type, level);
    }

    /**
     * Adds no cow-specific health or speed, unlike Minecraft.
     */
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }
}
