/*
 * Launches a fireball along the player's view direction when the item is used on the server. A
 * server player with both the dragonFireballUnlock and dragonBreath quest entries active gets a
 * DragonFireball. Any other server player gets a LargeFireball. Either projectile is given a fixed
 * acceleration and placed ahead of the player before being added to the level.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireballItem extends Item {
    public FireballItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand interactionHand) {
        // Spawning happens only on the server side; on the client nothing is created and the
        // method still returns SUCCESS.
        if (level instanceof ServerLevel) {
            Vec3 vec3 = player.getViewVector(Float.intBitsToFloat((0x14e2170b | 0x2b62170b) - (0x14e2170b & 0x2b62170b)));
            // A player that is not a ServerPlayer fires nothing, and the QuestPlayer cast below
            // throws ClassCastException for a ServerPlayer that does not implement QuestPlayer.
            if(player instanceof ServerPlayer p) {
                // Both entries must be active; one alone falls through to the ordinary
                // LargeFireball.
                if(((QuestPlayer)p).isActive(ExoAdvancements.dragonFireballUnlock) && ((QuestPlayer)p).isActive(ExoAdvancements.dragonBreath)) {
                    DragonFireball largefireball = new DragonFireball(level, player, vec3.normalize());
                    largefireball.accelerationPower = Double.longBitsToDouble(0x3f63940d776a4e87L ^ 0x93940d776a4e87L);
                    // X and Z are pushed forward along the look vector by a constant, and the
                    // height comes from getY at a fixed fraction of the player's height; the Z
                    // base is the projectile's own current Z.
                    largefireball.setPos(player.getX() + vec3.x * Double.longBitsToDouble(0x4583863c96932ca6L ^ 0x593863c96932ca6L), player.getY(Double.longBitsToDouble(0x69db43c54588992aL ^ 0x563b43c54588992aL)), largefireball.getZ() + vec3.z * Double.longBitsToDouble(0x229c9caa30db363dL ^ 0x628c9caa30db363dL));
                    level.addFreshEntity(largefireball);
                } else {
                    // The integer fourth argument is the explosion power handed to LargeFireball.
                    LargeFireball largefireball = new LargeFireball(level, player, vec3.normalize(), (-432700209 | 0xe63584ce) - (-432700209 & 0xe63584ce));
                    largefireball.accelerationPower = Double.longBitsToDouble(0xeabbdf3c1d08b3eL ^ 0x315bbdf3c1d08b3eL);
                    largefireball.setPos(player.getX() + vec3.x * Double.longBitsToDouble(0x981bb54f86a16d68L ^ 0xd80bb54f86a16d68L), player.getY(Double.longBitsToDouble(0x6f8841f4f214a3e6L ^ 0x506841f4f214a3e6L)), largefireball.getZ() + vec3.z * Double.longBitsToDouble(0x91297440552376deL ^ 0xd1397440552376deL));
                    level.addFreshEntity(largefireball);
                }
            }
        }
        // SUCCESS is returned on every path, including the client and the cases where nothing is
        // spawned.
        return InteractionResult.SUCCESS;
    }
}
