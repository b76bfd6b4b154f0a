// Stand-in for Minecraft's PolarBear: only the members this mod uses.
package net.minecraft.world.entity.animal.polarbear;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class PolarBear extends Animal {
    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    /**
     * Stays 0 here; Minecraft interpolates the bear's stand-up progress.
     */
    public float getStandingAnimationScale(float partialTick) { return 0.0F; }
}
