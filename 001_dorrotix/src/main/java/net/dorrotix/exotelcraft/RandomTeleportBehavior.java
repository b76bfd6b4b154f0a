/*
 * A block action that, while a player is interacting with a carried block, moves the block once to
 * a random nearby spot and plays a teleport sound. The teleported flag limits this to one jump per
 * activation, and onAdded and onRemoved reset it. tryApply keeps returning true for a short window
 * after the jump.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class RandomTeleportBehavior implements BlockInteractionAction {
    public static final double TELEPORT_RANGE = 32.0;
    private static final int COOLDOWN_TICKS = 15;

    private boolean teleported = false;

    /**
     * The factory ignores the saved tag, so the teleported flag is not restored on load.
     */
    public static final BehaviorType TYPE = BehaviorType.create(nbt -> new RandomTeleportBehavior());

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        return block.getInteractingPlayer() != null;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel serverLevel, int tickCount) {
        if (!this.teleported && block.getInteractingPlayer() != null) {
            Vec3 pos = block.position();
            RandomSource rand = serverLevel.getRandom();
            // x and z move by up to 16 blocks either way, since (r - 0.5) * 32 lies in [-16, 16).
            // y rises by 0 to 31 blocks.
            block.teleportSafely(pos.x() + (rand.nextDouble() - 0.5D) * TELEPORT_RANGE, pos.y() + rand.nextInt(32), pos.z() + (rand.nextDouble() - 0.5D) * TELEPORT_RANGE, true);
            // The position is read after teleportSafely, so the sound uses wherever the block is
            // after the move.
            block.level().playSound(null, block.getX(), block.getY(), block.getZ(), SoundEvents.SHULKER_TELEPORT, SoundSource.BLOCKS);
            block.teleportCount = tickCount;
            this.teleported = true;
        }
        // Example: a teleport at tick 100 keeps returning true through tick 115 and returns false
        // from tick 116.
        return !(block.teleportCount + COOLDOWN_TICKS < tickCount);
    }

    @Override
    public void onRemoved(CarriedBlockEntity block){
        if (block.getInteractingPlayer()!=null) {
            block.setInteractingPlayer(null);
            this.teleported = false;
        }
    }

    @Override
    public void onAdded(CarriedBlockEntity block) {
        this.teleported = false;
    }

    private static Vec3 pickTeleportTarget(Vec3 pos, Vec3 playerPos) {
        double dx = pos.x() - playerPos.x();
        double dz = pos.z() - playerPos.z();
        double distance = Math.sqrt(dx * dx + dz * dz);

        if (distance < 0.01D) {
            return new Vec3(pos.x() + TELEPORT_RANGE, pos.y(), pos.z());
        }

        double scale = TELEPORT_RANGE / distance;
        return new Vec3(pos.x() + dx * scale, pos.y(), pos.z() + dz * scale);
    }
}
