/*
 * At night, stops a mob standing near a village door from opening doors. canUse finds the closest
 * village within 16 blocks and its nearest door, and needs the mob within 1.5 blocks of it. While
 * the goal runs, the mob's ground navigation may not open doors and each tick raises the door's
 * counter. stop allows door opening again.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;

/**
 * At night, keeps a villager standing just inside the nearest village door from opening doors,
 * so it stays indoors; the door counts how often it was kept shut.
 */
public class RestrictOpenDoorGoal extends Goal {
    private final PathfinderMob mob;
    /**
     * canUse sets this, canContinueToUse and tick read it, and stop clears it to null.
     */
    private DirectionalArea door;

    public RestrictOpenDoorGoal(PathfinderMob mob) {
        this.mob = mob;
        // With no flags, this goal runs alongside movement and look goals instead of pausing them.
        this.setFlags(EnumSet.noneOf(Goal.Flag.class));
    }

    @Override
    public boolean canUse() {
        if (this.mob.level().isBrightOutside()) {
            return false;
        }
        BlockPos pos = this.mob.blockPosition();
        IronGolemSpawner village = ((GridDimension) this.mob.level()).getVillageCollection().getClosestVillage(pos, 16);
        if (village == null) {
            return false;
        }
        this.door = village.findNearestDoor(pos);
        // 2.25 is 1.5 squared.
        return this.door != null && this.door.distSqFromEnd(pos) < 2.25;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.mob.level().isBrightOutside()) {
            return false;
        }
        // The goal ends when the door becomes active or the mob is no longer in front of it.
        return !this.door.isActive() && this.door.isInFront(this.mob.blockPosition());
    }

    @Override
    public void start() {
        if (this.mob.getNavigation() instanceof GroundPathNavigation navigation) {
            // Only ground navigation has this switch; other navigation types are left unchanged.
            navigation.setCanOpenDoors(false);
        }
    }

    @Override
    public void stop() {
        if (this.mob.getNavigation() instanceof GroundPathNavigation navigation) {
            navigation.setCanOpenDoors(true);
        }
        this.door = null;
    }

    @Override
    public void tick() {
        this.door.incrementCount();
    }
}
