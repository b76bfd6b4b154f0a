/*
 * A goal that makes a villager with negative age play, passing a 1-in-400 roll when the goal
 * selector checks it. It chases the nearest young villager that is not already playing, or wanders
 * to random spots if there is none. Play lasts 1000 ticks. The villager is marked as playing only
 * when it has a partner, and that state is cleared on stop.
 */
package net.dorrotix.exotelcraft.old_village.old_villager.goals;

import java.util.EnumSet;
import java.util.List;

import net.dorrotix.exotelcraft.RandomTargetHelper;
import net.dorrotix.exotelcraft.TradingVillager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import org.joml.Vector3d;

public class VillagerPlay extends Goal
{
    private final TradingVillager villager;
    private LivingEntity targetVillager;
    private final double speed;
    private int playTime;

    public VillagerPlay(TradingVillager villagerIn, double speedIn) {
        this.villager = villagerIn;
        this.speed = speedIn;
        // Only the TARGET flag is claimed, so goals holding other flags are not blocked by this
        // one.
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (villager.getAge() >= 0) {
            return false;
        } else if (villager.getRandom().nextInt(400) != 0) {
            return false;
        } else {
            // The search box reaches 6 blocks out horizontally and 3 vertically from the
            // villager's box.
            List<TradingVillager> list = villager.level.getEntitiesOfClass(TradingVillager.class, villager.getBoundingBox().inflate(6, 3, 6));
            double distance = Double.MAX_VALUE;

            for (TradingVillager entityVillager : list) {
                if (entityVillager != this.villager && !entityVillager.isPlaying() && entityVillager.getAge() < 0) {
                    double distance1 = entityVillager.distanceToSqr(villager);
                    // Starting from Double.MAX_VALUE lets the first candidate win, and "not
                    // greater" lets a later villager at an equal distance replace it.
                    if (!(distance1 > distance)) {
                        distance = distance1;
                        targetVillager = entityVillager;
                    }
                }
            }
            if (targetVillager == null) {
                // Without a partner, the goal still starts if a wander spot exists. The point is
                // not kept, and tick asks for its own.
                Vector3d vec3d = RandomTargetHelper.findRandomTarget(villager, 16, 3);
                if (vec3d == null) return false;
            }
            return true;
        }
    }

    @Override
    public boolean canContinueToUse() {
        return playTime > 0;
    }

    @Override
    public void start() {
        use();
    }

    public void use() {
        if (this.targetVillager != null) {
            villager.setPlaying(true);
        }

        playTime = 1000;
    }

    @Override
    public void stop() {
        villager.setPlaying(false);
        targetVillager = null;
    }

    @Override
    public void tick() {
        --playTime;
        if (targetVillager != null) {
            // A squared distance of 4 means the villager only paths when it is more than 2 blocks
            // from its partner.
            if (villager.distanceToSqr(targetVillager) > 4) {
                villager.getNavigation().moveTo(targetVillager, speed);
            }
        }
        else if (villager.getNavigation().isDone()) {
            Vector3d vec3d = RandomTargetHelper.findRandomTarget(villager, 16, 3);
            if (vec3d == null) return;
            villager.getNavigation().moveTo(vec3d.x, vec3d.y, vec3d.z, speed);
        }
    }
}
