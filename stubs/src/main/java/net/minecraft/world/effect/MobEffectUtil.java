// Stand-in for Minecraft's MobEffectUtil: only the members this mod uses.
package net.minecraft.world.effect;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class MobEffectUtil {
    /**
     * Does nothing here; Minecraft gives nearby players the effect.
     */
    public static List<ServerPlayer> addEffectToPlayersAround(ServerLevel level, Entity source, Vec3 pos, double radius, MobEffectInstance effect, int displayEffectLimit) {
        return List.of();
    }
    public static boolean hasWaterBreathing(net.minecraft.world.entity.LivingEntity entity) { return false; }
}
