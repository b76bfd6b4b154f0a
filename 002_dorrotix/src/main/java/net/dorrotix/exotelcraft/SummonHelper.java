/*
 * Spawns a BoneMonster of type ModEntities.BLAZE_WARDEN at the given position with a random
 * facing, only when the level is a ServerLevel.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;

public class SummonHelper {
    public static void summonMob(LevelAccessor world, double x, double y, double z) {
        // On any other LevelAccessor, such as a client level, nothing is spawned.
        if (world instanceof ServerLevel _level){
            Entity entityToSpawn = new BoneMonster(ModEntities.BLAZE_WARDEN, _level);
            // Yaw is drawn from 0 up to but not including 360 degrees; pitch is always 0.
            entityToSpawn.snapTo(x, y, z, world.getRandom().nextFloat() * 360F, 0);
            // finalizeSpawn uses the local difficulty at the mob's block and passes no spawn group
            // data. It runs before addFreshEntity, so the mob is already set up when it enters the
            // world.
            if (entityToSpawn instanceof Mob _mobToSpawn)
                _mobToSpawn.finalizeSpawn(_level, _level.getCurrentDifficultyAt(entityToSpawn.blockPosition()), EntitySpawnReason.MOB_SUMMONED, null);
            world.addFreshEntity(entityToSpawn);
        }
    }
}
