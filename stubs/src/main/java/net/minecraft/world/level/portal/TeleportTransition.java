// Stand-in for Minecraft's TeleportTransition: only the members this mod uses.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot, PostTeleportTransition postTeleportTransition) {
    public static final PostTeleportTransition DO_NOTHING = entity -> {};
    /**
     * These three do nothing in this stub, unlike Minecraft, where one plays the portal travel
     * sound and another places a portal chunk ticket.
     */
    public static final PostTeleportTransition PLAY_PORTAL_SOUND = entity -> {};
    public static final PostTeleportTransition PLACE_PORTAL_TICKET = entity -> {};

    @FunctionalInterface
    public interface PostTeleportTransition {
        void onTransition(Entity entity);

        default PostTeleportTransition then(PostTeleportTransition next) {
            return entity -> {
                this.onTransition(entity);
                next.onTransition(entity);
            };
        }
    }
}
