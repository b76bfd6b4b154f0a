/*
 * Runs a small per-tick state machine that may spawn zombies after daylight ends. Daylight resets
 * state to 0. Once it is dark, a state-0 tick waits for a narrow sun-angle window, then picks
 * state 1 with a 1-in-10 chance or state 2 otherwise. In state 1 it spawns on a cooldown until
 * spawnAttempts runs out, then moves to 2, which idles until the next daylight.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.joml.Vector3d;
import org.jspecify.annotations.Nullable;

public class DaylightZombieSpawner {
    private final ServerLevel level;
    private boolean ready;
    /**
     * Stays -1 until the first bright tick, so nothing happens during a night that began before
     * this spawner saw daylight.
     */
    private int state = -1;
    private int spawnAttempts;
    private int cooldown;
    private net.dorrotix.exotelcraft.IronGolemSpawner spawnInfo;
    private int spawnX;
    private int spawnY;
    private int spawnZ;

    public DaylightZombieSpawner(ServerLevel serverLevel) {
        this.level = serverLevel;
    }

    public void tick() {
        if (this.level.isBrightOutside()) {
            this.state = 0;
        }
        else if (this.state != 2) {
            if (this.state == 0) {
                // Converts the sun angle from degrees to radians; only a value from 0.5 to 0.501
                // lets the roll happen.
                float f = this.level.environmentAttributes().getValue(EnvironmentAttributes.SUN_ANGLE, new BlockPos(this.spawnX, this.spawnY, this.spawnZ)) * 0.017453292F;

                if (f < 0.5 || f > 0.501) {
                    return;
                }

                this.state = this.level.getRandom().nextInt(10) == 0 ? 1 : 2;
                ready = false;
                if (this.state == 2) {
                    return;
                }
            }

            if (this.state != -1) {
                if (!this.ready) {
                    if (!this.canSpawn()) {
                        return;
                    }

                    this.ready = true;
                }

                if (this.cooldown > 0) {
                    --this.cooldown;
                } else {
                    // A cooldown of 2 means one spawn every third tick: it is set to 2, then
                    // counted down over the next two ticks.
                    this.cooldown = 2;
                    if (this.spawnAttempts > 0) {
                        this.spawnZombie();
                        --this.spawnAttempts;
                    } else {
                        this.state = 2;
                    }

                }
            }
        }
    }

    private boolean canSpawn() {
        return true;
    }

    private boolean spawnZombie() {
        Vector3d vec3 = this.findSpawnPos(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
        if (vec3 == null) {
            return false;
        }

        try {
            Zombie zombie = new Zombie(level);
            zombie.snapTo(vec3.x, vec3.y, vec3.z);
            this.level.addFreshEntity(zombie);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private @Nullable Vector3d findSpawnPos(BlockPos origin) {
        for(int i = 0; i < 10; ++i) {
            // Offsets range from -8 to 7 on X and Z and from -3 to 2 on Y.
            origin.offset(this.level.getRandom().nextInt(16) - 8, this.level.getRandom().nextInt(6) - 3, this.level.getRandom().nextInt(16) - 8);
        }

        return null;
    }
}
