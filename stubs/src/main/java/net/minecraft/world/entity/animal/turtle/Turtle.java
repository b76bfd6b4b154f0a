// Stand-in for Minecraft's Turtle: only the members this mod uses.
package net.minecraft.world.entity.animal.turtle;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Turtle extends Animal {
    /**
     * Lacks Minecraft's turtle health and speed values.
     */
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Turtle(EntityType<? extends Turtle> type, Level level) {
        super(type, level);
    }
}
