// Stand-in for Minecraft's Slime: only the members this mod uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;

public class Slime extends Mob {
    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
    }

    public float targetSquish;
    public float squish;
    public float oSquish;
    private int size = 1;

    public int getSize() { return this.size; }
    /**
     * Only stores the size, ignoring resetHealth; Minecraft's setSize also rescales attributes and
     * health.
     */
    public void setSize(int size, boolean resetHealth) { this.size = size; }
    public boolean isTiny() { return this.size <= 1; }
    protected ParticleOptions getParticleType() { return null; }
    protected SoundEvent getJumpSound() { return null; }
    protected SoundEvent getSquishSound() { return null; }
    protected boolean isDealsDamage() { return !isTiny(); }
    protected float getAttackDamage() { return 0.0F; }
    protected int getJumpDelay() { return 0; }
    protected void decreaseSquish() { this.targetSquish *= 0.6F; }
}
