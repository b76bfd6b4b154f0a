/*
 * Mob goal that, at night or in rain, now and then walks the mob toward a door of a nearby
 * village. canUse picks the door and keeps it in area, start issues the navigation, and stop saves
 * the door's X and Z so the next canUse skips a door the mob is still standing near. The mob's
 * level must implement GridDimension.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.RandomPos;
import net.minecraft.world.phys.Vec3;

public class GoToVillageDoorGoal extends Goal
{
    private final PathfinderMob mob;
    private DirectionalArea area;
    private int lastX = -1;
    private int lastZ = -1;

    public GoToVillageDoorGoal(PathfinderMob mob)
    {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse()
    {
        GridDimension gridDimension = (GridDimension)this.mob.level;
        BlockPos blockpos = this.mob.blockPosition();
        // Gives up in a skylit dimension during clear daylight, and in any dimension without
        // skylight.
        if (this.mob.level.isBrightOutside() && !this.mob.level.isRaining() || !this.mob.level.dimensionType().hasSkyLight())
        {
            return false;
        }
        else if (this.mob.getRandom().nextInt(50) != 0)
        {
            return false;
        }
        else if (this.lastX != -1 && this.mob.distanceToSqr((double)this.lastX, (double)this.mob.getBlockY(), (double)this.lastZ) < 4.0)
        {
            return false;
        }
        else
        {
            IronGolemSpawner ironGolemSpawner = gridDimension.getVillageCollection().getClosestVillage(blockpos, 14);
            if (ironGolemSpawner == null)
            {
                return false;
            }
            else
            {
                this.area = ironGolemSpawner.findPathableDoor(blockpos);
                return this.area != null;
            }
        }
    }

    @Override
    public boolean canContinueToUse()
    {
        return !this.mob.getNavigation().isDone();
    }

    @Override
    public void start()
    {
        this.lastX = -1;
        BlockPos blockpos = this.area.getEnd();
        int i = blockpos.getX();
        int j = blockpos.getY();
        int k = blockpos.getZ();
        // Beyond 16 blocks (256 squared), it steps up to 14 blocks toward the door instead of
        // pathing straight there.
        if (this.mob.distanceToSqr(Vec3.atCenterOf(blockpos)) > 256.0)
        {
            BlockPos target;
            if ((target = RandomPos.generateRandomPosTowardDirection(this.mob, 14.0, RandomSource.create(3L), new BlockPos((int)((double)i + 0.5), j, (int)((double)k + 0.5))))
                    != null)
            {
                this.mob.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), 1.0);
            }
        }
        else
        {
            this.mob.getNavigation().moveTo((double)i + 0.5, (double)j, (double)k + 0.5, 1.0);
        }
    }

    @Override
    public void stop()
    {
        this.lastX = this.area.getEnd().getX();
        this.lastZ = this.area.getEnd().getZ();
        this.area = null;
    }
}
