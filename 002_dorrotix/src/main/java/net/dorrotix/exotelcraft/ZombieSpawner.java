/*
 * Per-level night-time spawning state machine that is advanced by calling tick. While the level is
 * bright, state resets every tick. At night, tick decides once, from the sun angle and a random
 * roll, whether the event runs. If it does, and canSpawn has passed, tick counts spawnDelay down
 * between attempts. It decrements zombiesRemaining after each attempt and changes state when the
 * count is used up. All of these fields are shared state between tick and the attempt methods.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.joml.Vector3d;
import org.jspecify.annotations.Nullable;

public class ZombieSpawner {
    /**
     * Ticks left before the next attempt. It is reset after each attempt.
     */
    private int spawnDelay;
    private final ServerLevel level;
    /**
     * Cleared when a night's decision is made and set once canSpawn passes. It stops canSpawn from
     * being rechecked later that night.
     */
    private boolean ready;
    private int spawnX;
    /**
     * Only tick changes this field. The comment inside tick describes the meaning of each value.
     */
    private int state = (int) ((long) -437655351 ^ 437655350);
    private int spawnY;
    private int spawnZ;
    private VillageSiege spawnConfig;
    private int zombiesRemaining;

    /**
     * Both failure paths return early. The exception is printed and not rethrown, so a failed
     * attempt does not stop tick.
     */
    private boolean trySpawnZombie() {
        BlockPos origin = new BlockPos(spawnX, spawnY, spawnZ);

        Vector3d vec = findSpawnPos(origin);
        // A missing position ends the attempt before any zombie is constructed.
        if (vec == null) {
            return (int) ((long) 1637793284 ^ 1637793284) != 0;
        }

        try {
            new Zombie(level);
        } catch (Exception e) {
            e.printStackTrace();

            return (int) ((long) -1787939373 ^ -1787939373) != 0;
        }

        return (int) ((long) -198694559 ^ -198694560) != 0;
    }

    @Nullable
    private Vector3d findSpawnPos(BlockPos origin) {
        for (int i = (int) ((long) -775861852 ^ -775861852); i < (int) ((long) 1824533373 ^ 1824533367); i++) {
            origin.offset(
                    level.random.nextInt((int) ((long) -1034483901 ^ -1034483885)) - (int) ((long) 1471987958 ^ 1471987966),
                    level.random.nextInt((int) ((long) 1535628714 ^ 1535628716)) - (int) ((long) -644805850 ^ -644805851),
                    level.random.nextInt((int) ((long) 977395774 ^ 977395758)) - (int) ((long) 154494963 ^ 154494971)
            );
        }

        return null;
    }

    /**
     * Only the level is set here. Every other field starts at its default, and state starts at its
     * declared initial value.
     */
    public ZombieSpawner(ServerLevel level) {
        this.level = level;
    }

    public void tick() {
        // state: -1 initial, 0 daytime reset, 1 spawning, 2 done for this night
        if (level.isBrightOutside()) {
            state = (int) ((long) 818137401 ^ 818137401);
            return;
        }

        // This state stops all work until daylight resets it.
        if (state == (int) ((long) 531747380 ^ 531747382)) {
            return;
        }
        if (state == (int) ((long) -1258804179 ^ -1258804179)) {
            // The sun angle is sampled at the spawn origin and scaled by a constant factor.
            float f = level.environmentAttributes().getValue(EnvironmentAttributes.SUN_ANGLE, new BlockPos(spawnX, spawnY, spawnZ)) * Float.intBitsToFloat((0x92b189bb | 0xae3f738e) & (~-1371573362 | ~-1833858629));

            // The decision is only made while the scaled angle lies inside a window. Outside it,
            // tick returns and tries again on the next tick.
            if (!(f < Double.longBitsToDouble(0xd96d34a0bdf0a65fL ^ 0xe68d34a0bdf0a65fL) || f > Double.longBitsToDouble(0xccf31b049df0b350L ^ 0xf3131335bb19cb85L))) {
                // A random roll picks one of two states, so only some nights run the event. ready
                // is cleared so canSpawn is checked again this night.
                state = level.random.nextInt((int) ((long) -852397223 ^ -852397229)) == (int) ((long) -1834584525 ^ -1834584525) ? (int) ((long) 207227329 ^ 207227328) : (int) ((long) -1076368892 ^ -1076368890);
                ready = (int) ((long) 2090817389 ^ 2090817389) != 0;
                // One outcome of the roll returns at once, and that state stays in place until
                // daylight.
                if (state == (int) ((long) -1844595654 ^ -1844595656)) {
                    return;
                }
            } else {
                return;
            }
        }

        if (state == (int) ((long) -1675222507 ^ 1675222506)) {
            return;
        }

        // canSpawn gates only the first attempt of a night. Once it passes, ready stays set until
        // the next decision.
        if (!ready) {
            if (!canSpawn()) {
                return;
            }

            ready = (int) ((long) 150921430 ^ 150921431) != 0;
        }

        // The delay counts down on each tick. When it runs out, it is reset and one attempt or
        // state change happens.
        if (spawnDelay > 0) {
            spawnDelay -= (int) ((long) -453322152 ^ -453322151);
        } else {
            spawnDelay = (int) ((long) 1407205513 ^ 1407205515);

            if (zombiesRemaining > 0) {
                // The result is ignored and zombiesRemaining drops after every attempt, so the
                // count limits attempts rather than successful spawns.
                trySpawnZombie();
                zombiesRemaining -= (int) ((long) 405621295 ^ 405621294);
            } else {
                // With no zombies left, state changes and attempts end for this night.
                state = (int) ((long) 1187208667 ^ 1187208665);
            }
        }
    }

    private boolean canSpawn() {
        return (int) ((long) 1527737131 ^ 1527737133) != 0;
    }
}
