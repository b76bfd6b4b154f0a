package net.dorrotix.exotelcraft.more;

import java.util.Set;
import java.util.UUID;

import net.dorrotix.exotelcraft.world.entity.CollideResult;
import net.dorrotix.exotelcraft.Grid;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Gathers optional entity hooks: a teleport variant, attachment to a Grid with a reload UUID and
 * timeout, potato flags, footprint particles, screen shake, a movement collision pass and culling
 * control. Every method has a default that does nothing or returns false, zero or null. An
 * implementer therefore overrides only what it uses, and callers must be ready for null from the
 * object-returning defaults.
 */
public interface EntityMore {
    /**
     * The default returns null instead of a teleported entity, whatever position and rotation are
     * passed.
     */
    default Entity aprilTeleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot) {
        return null;
    }
    default boolean getIgnoreGridCollision(){return false;}
    default boolean shouldMoveWithSubGrid(){return false;}
    default boolean isAttachedToGrid(){return false;}
    default BlockState getEffectState() {return null;}

    default Grid getAttachedGrid(){return null;}
    /**
     * The reload UUID setter and timeout setter store nothing by default, so getReloadAttachedGrid
     * keeps returning null until they are overridden.
     */
    default UUID getReloadAttachedGrid(){return null;}
    default void setReloadAttachedGridTimeout(int x){}
    default void setReloadAttachedGrid(UUID x){}

    default boolean isPotato(){return false;}
    default boolean hasPotatoVariant(){return false;}



    default boolean canSpawnFootprintParticle(){return false;}
    /**
     * Shake intensity defaults to 0 and its setter discards the value, while both offset getters
     * return null rather than a zero vector.
     */
    default float getScreenShakeIntensity(){return 0;}
    default void setScreenShakeIntensity(float x){}
    default Vec3 getlastScreenShakeOffset(){return null;}
    default Vec3 getScreenShakeOffset(){return null;}
    /**
     * The default collide returns null instead of a CollideResult for the given movement.
     */
    default CollideResult collide(Vec3 movement){return null;}
    default boolean noCulling(){return false;}
    /**
     * noCulling and getNoCulling both default to false, and setNoCulling ignores its value, so
     * neither getter reflects a set call unless overridden.
     */
    default boolean getNoCulling(){return false;}
    default void setNoCulling(boolean value){}
}
