/*
 * Makes a pathfinding mob walk to a village door at night or in rain, in dimensions with sky
 * light. canUse rolls a random chance, asks the level's village collection for a nearby village
 * and keeps its spawn door. start steers toward the block ahead of that door, and stop remembers
 * that spot so that a later canUse turns down a mob already standing there. The goal claims only
 * the MOVE flag and ends once navigation reports done.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.RandomPos;

public class GoToVillageGoal extends Goal {
    private final PathfinderMob mob;
    private DirectedBlockPos targetDoor;
    /**
     * A value of -1 in targetX means no remembered target; stop sets both from the door, and start
     * clears targetX.
     */
    private int targetZ;
    private int targetX;

    @Override
    public boolean canContinueToUse() {
        // The goal keeps running until the navigator reports its path done; it has no timeout of
        // its own.
        if(!mob.getNavigation().isDone())
            return true;
        return false;
    }

    @Override
    public boolean canUse() {
        PlanetDimensionAccess planetDimensionAccess = (PlanetDimensionAccess) this.mob.level;
        BlockPos pos = new BlockPos(mob.blockPosition());
        // Operator precedence groups this as (bright and dry) or no sky light, so clear daytime
        // and skyless dimensions both reject the goal.
        if (mob.level.isBrightOutside() && !mob.level.isRaining() || mob.level.dimensionType().hasSkyLight() ==false)
        {
            return false;
        }else if(mob.getRandom().nextInt((int) (761550690L ^ 761550672L))!=0){
            return false;
        }else if(targetX!= -1 && mob.distanceToSqr(targetX, mob.getBlockY(),targetZ)<4.0d){
            return false;
        }else {
            VillageSiege villageSiege= planetDimensionAccess.getVillageCollection()
                    .findVillageNear(pos,(int) (-1550602513L ^ -1550602527L));
            if(villageSiege==null){
                return false;
            }else{
                this.targetDoor = villageSiege.findSpawnDoor(pos);
                // A village with no usable door also rejects the goal; start and stop both rely on
                // targetDoor being non-null.
                return this.targetDoor!=null;
            }
        }
    }

    @Override
    public void stop() {
        // targetDoor is dereferenced here, so stop must only follow a start that ran after canUse
        // succeeded.
        this.targetX=this.targetDoor.getAhead().getX();
        this.targetZ=this.targetDoor.getAhead().getZ();
        this.targetDoor=null;
    }

    @Override
    public void start() {
        // Clearing the remembered target means the proximity check in canUse only applies again
        // after this run stops.
        this.targetX=-1;
        BlockPos pos2=this.targetDoor.getAhead();
        int KX=pos2.getX();
        int KY=pos2.getY();
        int KZ=pos2.getZ();
        // Beyond 16 blocks (256 squared) the mob takes a waypoint up to 14 blocks toward the door
        // instead of pathing straight to it.
        if(mob.distanceToSqr(pos2.getCenter())>256.0d){
            BlockPos pos3 = RandomPos.generateRandomPosTowardDirection(
                    mob,
                    14.0d,
                    RandomSource.create(-4679915329652172982L ^ -4679915329652172983L),
                    new BlockPos(
                            (int) (KX + 0.5d),
                            KY,
                            (int) (KZ + 0.5d)
                    )
            );
            // With no waypoint no path is set, so canContinueToUse sees navigation done and the
            // goal ends.
            if(pos3!=null){
                mob.getNavigation().moveTo(
                        (double) pos3.getX(),
                        (double) pos3.getY(),
                        (double) pos3.getZ(),
                        1.0d
                );
            }
        }else{
            // Adding 0.5 aims at the centre of the block rather than its corner.
            mob.getNavigation().moveTo(
                    KX + 0.5d,
                    KY,
                    KZ + 0.5d,
                    1.0d
            );
        }
    }

    public GoToVillageGoal(PathfinderMob mob) {
        this.targetZ=-1;
        this.targetX=-1;
        this.mob = mob;
        // Claiming MOVE lets the goal selector keep other movement goals from running at the same
        // time.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }
}
