// Stand-in for Minecraft's Guardian: only the members this mod uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import org.jspecify.annotations.Nullable;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Guardian extends Monster {
    public Guardian(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() { return Monster.createMonsterAttributes(); }

    protected @Nullable RandomStrollGoal randomStrollGoal;

    protected SoundEvent getFlopSound() { return null; }
    protected double getSwimmingOffset() { return 0.0; }

    /**
     * Always false and no target below; Minecraft tracks the beam target's id in synced data.
     */
    public boolean hasActiveAttackTarget() { return false; }
    public @Nullable LivingEntity getActiveAttackTarget() { return null; }
    public float getSpikesAnimation(float partialTick) { return 0.0F; }
    public float getTailAnimation(float partialTick) { return 0.0F; }
    public float getAttackAnimationScale(float partialTick) { return 0.0F; }
    public int getClientSideAttackTime() { return 0; }
}
