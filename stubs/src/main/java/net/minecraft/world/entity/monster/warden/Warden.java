// Stand-in for Minecraft's Warden: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;

public class Warden extends Monster {
    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level);
    }

    public final AnimationState roarAnimationState = new AnimationState();
    public final AnimationState sniffAnimationState = new AnimationState();
    public final AnimationState emergeAnimationState = new AnimationState();
    public final AnimationState diggingAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState sonicBoomAnimationState = new AnimationState();

    @SuppressWarnings("unchecked")
    @Override
    public Brain<Warden> getBrain() { return (Brain<Warden>) super.getBrain(); }
    /**
     * Does nothing here; Minecraft stores the target in the brain's attack memory.
     */
    public void setAttackTarget(LivingEntity target) { }
    public float getTendrilAnimation(float partialTick) { return 0.0F; }
    public float getHeartAnimation(float partialTick) { return 0.0F; }

    private final AngerManagement angerManagement = new AngerManagement();

    public AngerManagement getAngerManagement() { return this.angerManagement; }
    /**
     * Always CALM here; Minecraft derives the level from the active anger score.
     */
    public AngerLevel getAngerLevel() { return AngerLevel.CALM; }

    public static class VibrationUser {
    }
}
