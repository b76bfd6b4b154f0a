/*
 * Teleports the interacting player to a random spot up to 32 blocks away on each axis, then plays
 * the teleport sound where the player ends up, and reports success.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class EnderTeleportInteraction implements PlayerInteraction {

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 hitVec, CarriedBlockEntity targetCube) {
        Vec3 playerPos = player.position();
        RandomSource random = player.getRandom();
        
        // The X and Z offsets are uniform in [-32, 32); for example, nextDouble 0.75 gives 0.25 *
        // 64 = 16.
        double offsetX = (random.nextDouble() - 0.5) * 64.0;
        // nextInt(64) yields 0 to 63, so the vertical offset runs from -32 to 31.
        double offsetY = random.nextInt(64) - 32;
        double offsetZ = (random.nextDouble() - 0.5) * 64.0;
        
        player.randomTeleport(
                playerPos.x() + offsetX,
                playerPos.y() + offsetY,
                playerPos.z() + offsetZ,
                true,
                BlockTags.ENDERMAN_DOES_NOT_TELEPORT_TO
        );
        
        // The position is read after the teleport, so the sound plays at the destination; a null
        // player argument leaves no listener excluded.
        player.level().playSound(
                null,
                player.getX(),
                player.getY(),
                player.getZ(),
                SoundEvents.PLAYER_TELEPORT,
                SoundSource.PLAYERS
        );
        
        return InteractionResult.SUCCESS;
    }
}
