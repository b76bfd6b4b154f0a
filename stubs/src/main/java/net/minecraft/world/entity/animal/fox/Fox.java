// Stand-in for Minecraft's Fox: only the members this mod uses.
package net.minecraft.world.entity.animal.fox;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Fox extends Animal {
    /**
     * Lacks Minecraft's fox health, speed and attack values.
     */
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }
}
