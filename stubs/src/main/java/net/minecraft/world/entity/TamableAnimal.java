// Stand-in for Minecraft's TamableAnimal: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal {
    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    private LivingEntity owner;
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;

    public LivingEntity getOwner() { return this.owner; }
    public void setOwner(LivingEntity owner) { this.owner = owner; }
    public boolean isOwnedBy(LivingEntity entity) { return entity == this.owner; }
    public boolean isTame() { return this.tame; }
    /**
     * Ignores its second argument; Minecraft then also applies taming side effects.
     */
    public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; }
    public boolean isOrderedToSit() { return this.orderedToSit; }
    public void setOrderedToSit(boolean orderedToSit) { this.orderedToSit = orderedToSit; }
    public boolean isInSittingPose() { return this.inSittingPose; }
    public void setInSittingPose(boolean inSittingPose) { this.inSittingPose = inSittingPose; }
    public boolean unableToMoveToOwner() { return isOrderedToSit() || isPassenger() || isLeashed() || getOwner() != null && getOwner().isSpectator(); }
    /**
     * Always false here, unlike Minecraft's check on the owner's distance.
     */
    public boolean shouldTryTeleportToOwner() { return false; }
    public void tryToTeleportToOwner() { }
}
