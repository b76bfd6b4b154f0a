// Stand-in for Minecraft's Bat: only the members this mod uses.
package net.minecraft.world.entity.ambient;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class Bat extends Mob {
    public Bat(EntityType<? extends Bat> type, Level level) {
        super(type, level);
    }

    public final AnimationState flyAnimationState = new AnimationState();
    public final AnimationState restAnimationState = new AnimationState();

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes(); }
    /**
     * Always false here; Minecraft reads the bat's resting flag.
     */
    public boolean isResting() { return false; }
}
