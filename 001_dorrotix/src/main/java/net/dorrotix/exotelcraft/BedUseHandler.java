/*
 * Handles a player using a CarriedBlockEntity as a bed, with all work done on the server. The
 * environment's BED_RULE is read at the entity's block position. If that rule destroys beds on
 * use, the entity is removed and an explosion follows. Otherwise an existing passenger, a rule
 * that forbids sleep, or nearby monsters that prevent rest each stop the attempt with an overlay
 * message. Only when every check passes does the player mount the entity and start sleeping on it
 * through PlayerExtensions.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BedUseHandler implements PlayerInteraction {
    @Override
    public InteractionResult interact(final Player player, final InteractionHand hand, final Vec3 hitPoint, final CarriedBlockEntity blockEntity) {
        // On the client this returns SUCCESS_SERVER and changes nothing, which is why the cast to
        // ServerLevel below cannot fail.
        if (blockEntity.level().isClientSide()) return InteractionResult.SUCCESS_SERVER;

        final ServerLevel level = (ServerLevel) blockEntity.level();
        final BlockPos pos = blockEntity.blockPosition();
        BedRule bedRule = level.environmentAttributes().getValue(EnvironmentAttributes.BED_RULE, pos);
        // The rule's own error message, if it has one, is shown before the entity is discarded.
        // The blast centre is the entity position raised half a block, so an entity at y=64.0
        // explodes at y=64.5.
        if (bedRule.destroyOnUse()) {
            bedRule.errorMessage().ifPresent(player::sendOverlayMessage);
            blockEntity.discard();

            final var vec3 = blockEntity.position().add(0.0, 0.5, 0.0);

            // Arguments are no source entity, a bad-respawn-point damage source, no damage
            // calculator, power 5.0, fire enabled, and interaction type BLOCK.
            level.explode(
                null,
                level.damageSources().badRespawnPointExplosion(vec3),
                null,
                vec3,
                5.0F,
                true,
                Level.ExplosionInteraction.BLOCK
            );
            return InteractionResult.SUCCESS_SERVER;
        }
        // An entity that already carries a passenger counts as occupied: the player sees the
        // message for key 0 and nothing else happens.
        if (blockEntity.isVehicle()) {
            player.sendOverlayMessage(Component.translatable(messageKeys[0]));
            return InteractionResult.SUCCESS_SERVER;
        }
        // The rule is fetched again at the same position. canSleep decides against the current
        // level, and a refusal shows the rule's message if one is present.
        bedRule = level.environmentAttributes().getValue(EnvironmentAttributes.BED_RULE, pos);
        if (!bedRule.canSleep(level)) {
            bedRule.errorMessage().ifPresent(player::sendOverlayMessage);
            return InteractionResult.SUCCESS_SERVER;
        }

        final Vec3 pos2 = Vec3.atBottomCenterOf(pos);
        // The search box is centred on the bottom centre of the block and reaches 8 blocks each
        // way horizontally and 5 vertically, so it is 16 by 10 by 16. A monster counts only if
        // isPreventingPlayerRest returns true for this player.
        final List<Monster> monsters = level.getEntitiesOfClass(
            Monster.class,
            new AABB(
                pos2.x - 8.0,
                pos2.y - 5.0,
                pos2.z - 8.0,
                pos2.x + 8.0,
                pos2.y + 5.0,
                pos2.z + 8.0
            ),
            monster -> monster.isPreventingPlayerRest(level, player)
        );
        if (!monsters.isEmpty()) {
            player.sendOverlayMessage(Component.translatable(messageKeys[1]));
            return InteractionResult.SUCCESS_SERVER;
        }

        // If mounting fails the result is CONSUME, so startSleepOnEntity only ever runs on a
        // player that is already riding the entity.
        if (!player.startRiding(blockEntity)) {
            return InteractionResult.CONSUME;
        }

        ((PlayerExtensions) player).startSleepOnEntity(blockEntity);
        return InteractionResult.SUCCESS_SERVER;
    }

    // Decodes an obfuscated string in place.
    private static String decryptString(char[] chars, long seed, int key) {
        int v = key;
        for (int i = 0; i < chars.length; i += 1) {
            chars[i] ^= v ^ (int) seed ^ ~i;
            v = Integer.rotateLeft(v, 3) ^ i * 1850440538;
            seed ^= i;
        }
        return new String(chars);
    }

    private static void fillMessageKeys() {
        messageKeys[0] = decryptString("".toCharArray(), 0x3bbaaffa4f1e736bL ^ 0x8d303eda7e03b4afL, -1100844876 + 29);
        messageKeys[1] = decryptString("".toCharArray(), 0x2bd345206bbc8064L ^ 0xdff0b0016dd6c8dL, -228224324 + 29);
    }

    private static void initMessageKeys() {
        messageKeys = new String[2];
        fillMessageKeys();
    }

    /**
     * Two translation keys, set by the static initializer before any interact call: index 0 for an
     * occupied entity and index 1 for monsters nearby.
     */
    private static String[] messageKeys;

    static {
        initMessageKeys();
    }
}
