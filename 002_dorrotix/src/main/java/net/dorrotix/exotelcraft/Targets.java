/*
 * Wraps two kinds of target behind one interface. A player is aimed at half its eye height and
 * stays valid while alive and not spectating. A block position is aimed at its centre and is
 * always valid.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class Targets {
    public interface Target {
        Vec3 getPosition();
        boolean isValid();

    }

    public static class PlayerTarget implements Target {
        private final Player player;

        public PlayerTarget(Player player) {
            this.player = player;
        }

        @Override
        public Vec3 getPosition() {
            // With an eye height of 1.62 the point sits 0.81 above the feet, near mid-body.
            return new Vec3(this.player.getX(), this.player.getY() + (double)this.player.getEyeHeight() / 2.0, this.player.getZ());
        }

        @Override
        public boolean isValid() {
            return !this.player.isSpectator() && !this.player.isDeadOrDying();
        }
    }

    public static class BlockTarget implements Target {
        private final BlockPos pos;

        public BlockTarget(BlockPos pos) {
            this.pos = pos;
        }

        @Override
        public Vec3 getPosition() {
            // Pos (3, 64, -2) gives (3.5, 64.5, -1.5).
            return Vec3.atCenterOf(this.pos);
        }

        @Override
        public boolean isValid() {
            return true;
        }
    }
}
