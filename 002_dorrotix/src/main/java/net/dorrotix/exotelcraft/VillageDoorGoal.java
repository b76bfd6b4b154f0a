/*
 * An AI goal that, at night, stops a mob using ground navigation from opening doors while it
 * stands just in front of the nearest door of a nearby village. canUse looks up the village and
 * its nearest door and stores the door in doorInfo, which tick and canContinueToUse then read.
 * start turns door opening off, and stop turns it back on and clears doorInfo.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;

public class VillageDoorGoal extends Goal {
    private final Mob mob;
    private DirectedBlockPos doorInfo;

    @Override
    public void tick() {
        this.doorInfo.incrementSteps();
    }

    /**
     * The cast depends on the constructor having rejected mobs without ground navigation.
     */
    public void stop() {
        ((GroundPathNavigation) mob.getNavigation()).setCanOpenDoors(true);
        this.doorInfo = null;
    }

    public void start() {
        ((GroundPathNavigation) mob.getNavigation()).setCanOpenDoors(false);
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends in daylight, once the door is marked, or once the mob is no longer in
        // front of the door.
        if (mob.level.isBrightOutside()) return false;
        return !this.doorInfo.isMarked() && this.doorInfo.isInFront(new BlockPos(mob.blockPosition()));
    }

    public VillageDoorGoal(Mob mob) {
        this.mob = mob;
        // Any other navigation type throws here, so the casts in start and stop hold for the
        // navigation the mob had at construction.
        if (mob.getNavigation() instanceof GroundPathNavigation) return;
        throw new IllegalArgumentException(decodedStrings[0]);
    }

    public boolean canUse() {
        PlanetDimensionAccess level = (PlanetDimensionAccess) mob.level;
        if (mob.level.isBrightOutside()) return false;
        BlockPos pos = new BlockPos(this.mob.blockPosition());
        // Passes the mob's block position with 16 as the search range. No village means the goal
        // cannot start.
        VillageSiege villageSiege = level.getVillageCollection().findVillageNear(pos, 16);
        if (villageSiege == null) return false;
        this.doorInfo = villageSiege.findNearestDoor(pos);
        if (this.doorInfo == null) {
            return false;
        } else {
            // 2.25 is 1.5 squared, so the goal starts only within 1.5 blocks of the point ahead of
            // the door. For example, 1.2 blocks gives 1.44 and starts, while 1.6 blocks gives 2.56
            // and does not.
            return this.doorInfo.distanceSqrFromAhead(pos) < 2.25D;
        }
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString(("").toCharArray(), 0xB145L, (1672739418 | -1525278879) & (~1672739418 | 1525278878));
    }

    private static String[] decodedStrings = new String[1];

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] charArray, long j, int i) {
        int k = (-666930413 ^ 0xE01A12E6) ^ i;
        for (int l = 0; l < charArray.length; l++) {
            int mixed = k ^ (int) j ^ ~l;
            k = l + (-(mixed ^ (i - l * charArray.length)) * i & ~l);
            charArray[l] = (char) (charArray[l] ^ k);
            int shift = l & 0xFF;
            i = Integer.rotateLeft(i, shift);
            j ^= shift;
        }
        return new String(charArray);
    }

    static {
        initStrings();
    }
}
