/*
 * Runs an AI goal that pairs two adult `TradingVillager`s in a village with spare room and, after
 * a countdown, spawns a baby between them. `canUse` picks the village and mate and stores them in
 * fields that `tick`, `hasRoomForBreeding` and `breedWithMate` later read. `start` arms a 300-tick
 * countdown. Each `tick` walks toward the mate and breeds when the countdown reaches exactly zero
 * while the mate is also mating. `canContinueToUse` ends the goal once the countdown passes zero
 * or a condition lapses, and `stop` clears the stored village and mate.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

public class VillagerBreedGoal2 extends Goal {
    private int breedCooldown;
    private IronGolemSpawner village;
    private final TradingVillager mob;
    private final Level level;
    private TradingVillager mate;

    /**
     * Clearing `village` and `mate` means `canUse` must run again to set both before `start` and
     * `tick`.
     */
    public void stop() {
        this.village = null;
        this.mate = null;
        this.mob.setMating(false);
    }

    public boolean canUse() {
        // The cast assumes the mob's level is a `GridDimension`; any other level throws here.
        GridDimension exotelcraftLevel = (GridDimension)this.mob.level;
        if (this.mob.getAge() != 0) {
            return false;
        } else if (this.mob.getRandom().nextInt(500) != 0) {
            return false;
        } else {
            this.village = exotelcraftLevel.getVillageCollection().getClosestVillage(new BlockPos(this.mob.blockPosition()), 0);
            if (this.village == null) {
                return false;
            } else if (this.hasRoomForBreeding() && this.mob.getIsWillingToMate(true)) {
                // Searches a box around the mob that reaches 8 blocks horizontally and 3 blocks
                // vertically.
                Entity nearest = this.getServerLevel(this.level).getNearestEntity(TradingVillager.class, TargetingConditions.DEFAULT, this.mob, this.mob.getX(), this.mob.getY(), this.mob.getZ(), this.mob.getBoundingBox().inflate(8.0, 3.0, 8.0));
                if (nearest == null) {
                    return false;
                } else {
                    this.mate = (TradingVillager)nearest;
                    // The mate must also be an adult (age 0) and willing to mate, or no pairing is
                    // made.
                    if (this.mate.getAge() == 0 && this.mate.getIsWillingToMate(true)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // The countdown reaches 0 on the 300th tick and -1 on the next, so breeding is tried only
        // on one tick. If the mate is out of reach then, the goal ends here.
        if (this.breedCooldown < 0) {
            return false;
        } else if (!this.hasRoomForBreeding()) {
            return false;
        } else if (this.mob.getAge() != 0) {
            return false;
        } else {
            return this.mob.getIsWillingToMate(false);
        }
    }

    // Breeding needs fewer villagers than 35% of the village's door count.
    private boolean hasRoomForBreeding() {
        // Requires `isSpawnCooldown` to be true before any count is compared.
        if (!this.village.isSpawnCooldown()) {
            return false;
        } else {
            // For example, 10 doors gives 3.5, which truncates to 3, so breeding needs at most 2
            // villagers.
            int maxVillagers = (int)((float)this.village.getDoorCount() * 0.35);
            return this.village.getVillagerCount() < maxVillagers;
        }
    }

    public void start() {
        this.breedCooldown = 300;
        this.mob.setMating(true);
    }

    @Override
    public void tick() {
        this.breedCooldown -= 1;
        this.mob.getLookControl().setLookAt(this.mate, 10.0F, 30.0F);
        // 2.25 is a squared distance, so the mob walks until it is within 1.5 blocks of the mate.
        if (this.mob.distanceToSqr(this.mate) > 2.25) {
            this.mob.getNavigation().moveTo(this.mate, 0.25);
        } else if (this.breedCooldown == 0 && this.mate.isMating()) {
            this.breedWithMate();
        }

        // About once every 35 ticks, entity event 12 is broadcast for the mob.
        if (this.mob.getRandom().nextInt(35) == 0) {
            this.level.broadcastEntityEvent(this.mob, (byte)12);
        }

    }

    public VillagerBreedGoal2(TradingVillager villager) {
        this.mob = villager;
        this.level = villager.level;
        // Only the `TARGET` flag is claimed.
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    private void breedWithMate() {
        TradingVillager child = this.mob.getBreedOffspring((ServerLevel)this.mob.level, this.mate);
        // A positive age fails the age-0 checks in `canUse` and `canContinueToUse`, so both
        // parents stop breeding until their age returns to 0.
        this.mate.setAge(6000);
        this.mob.setAge(6000);
        this.mate.setIsWillingToMate(false);
        this.mob.setIsWillingToMate(false);
        // The negative age makes the child a baby that counts up toward adulthood.
        child.setAge(-24000);
        // The child is placed at the mob's position with zero yaw and pitch.
        child.snapTo(this.mob.getX(), this.mob.getY(), this.mob.getZ(), 0.0F, 0.0F);
        this.level.addFreshEntity(child);
        this.level.broadcastEntityEvent(child, (byte)12);
    }
}
