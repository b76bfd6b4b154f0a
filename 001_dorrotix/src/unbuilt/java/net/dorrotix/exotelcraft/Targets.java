/*
 * Pairs a Target interface with two implementations. A player target aims at half its eye height
 * above the feet and is valid while the player is neither spectating nor dying. A block target
 * aims at the block's centre and is always valid.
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

        public PlayerTarget(final Player player) {
            this.player = player;
        }

        @Override
        public Vec3 getPosition() {
            // Half the eye height is added to the feet, so an eye height of 1.62 aims 0.81 above
            // them.
            return new Vec3(
                player.getX(),
                player.getY() + player.getEyeHeight() / 2.0,
                player.getZ()
            );
        }

        @Override
        public boolean isValid() {
            return !player.isSpectator() && !player.isDeadOrDying();
        }
    }

    public static class BlockTarget implements Target {
        private final BlockPos pos;

        public BlockTarget(final BlockPos pos) {
            this.pos = pos;
        }

        @Override
        public Vec3 getPosition() {
            // The centre is the block position plus 0.5 on every axis.
            return Vec3.atCenterOf(pos);
        }

        @Override
        public boolean isValid() {
            return true;
        }
    }
}
