// Stand-in for Minecraft's BackUpIfTooClose: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class BackUpIfTooClose {
    public static <E extends Mob> OneShot<E> create(int tooCloseDistance, float strafeSpeed) {
        // Never fires; Minecraft strafes the mob back from a close target.
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long gameTime) { return false; }
        };
    }
}
