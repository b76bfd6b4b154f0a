// Stand-in for Minecraft's Frog: only the members this mod uses.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import java.util.Optional;
import net.minecraft.world.entity.Entity;

public class Frog extends Animal {
    public static AttributeSupplier.Builder createAttributes() { return Animal.createAnimalAttributes(); }

    public Frog(EntityType<? extends Frog> type, Level level) {
        super(type, level);
    }

    /**
     * Always empty here; Minecraft looks up the entity stored as the tongue target.
     */
    public Optional<Entity> getTongueTarget() { return Optional.empty(); }

    public final AnimationState jumpAnimationState = new AnimationState();
    public final AnimationState croakAnimationState = new AnimationState();
    public final AnimationState tongueAnimationState = new AnimationState();
    public final AnimationState swimIdleAnimationState = new AnimationState();

    public Holder<FrogVariant> getVariant() { return null; }
}
