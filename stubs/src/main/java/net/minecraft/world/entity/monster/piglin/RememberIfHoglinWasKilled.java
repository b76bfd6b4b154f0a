// Stand-in for Minecraft's RememberIfHoglinWasKilled: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.OneShot;

public class RememberIfHoglinWasKilled {
    public static BehaviorControl<LivingEntity> create() {
        // Does nothing here; Minecraft's records a killed hunted hoglin.
        return new OneShot<LivingEntity>() {
            @Override
            public boolean trigger(ServerLevel level, LivingEntity entity, long gameTime) { return false; }
        };
    }
}
