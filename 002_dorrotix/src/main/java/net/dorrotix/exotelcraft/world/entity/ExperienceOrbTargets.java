/*
 * Defines where something should head and whether that destination still counts, with one version
 * that follows a player and one fixed on a block.
 */
package net.dorrotix.exotelcraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrbTargets {
    public interface Target {
        Vec3 target();
        boolean valid();
    }
    public static class PlayerTarget implements Target {
        private final Player player;
        public PlayerTarget(Player player){
            this.player = player;
        }

        @Override
        public Vec3 target() {
            // Aims at the body's middle, not the feet: a player at y 64 with eye height 1.62 gives
            // y 64.81.
            return new Vec3(player.getX(), player.getY()+player.getEyeHeight() / 2.0, player.getZ());
        }

        @Override
        public boolean valid() {
            return !player.isSpectator() && !player.isDeadOrDying();
        }
    }
    public static class BlockTarget implements Target {
        private final BlockPos pos;
        public BlockTarget(BlockPos pos){
            this.pos = pos;
        }

        @Override
        public Vec3 target() {
            return Vec3.atCenterOf(pos);
        }

        @Override
        public boolean valid() {
            // A block position never stops being valid.
            return true;
        }
    }
}
