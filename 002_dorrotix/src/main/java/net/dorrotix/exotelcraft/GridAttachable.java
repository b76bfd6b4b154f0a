/*
 * Declares grid attachment, screen shake, potato, footprint and culling hooks, each with a default
 * that does nothing. Getters return false, 0 or null, and setters discard their argument, so an
 * implementing class inherits inert behaviour and overrides only what it uses.
 */
package net.dorrotix.exotelcraft;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface GridAttachable {
    public default boolean getIgnoreGridCollision(){return false;}
    public default boolean isAttachedToGrid(){return false;}
    public default UUID getReloadAttachedGrid(){return null;}
    public default void setReloadAttachedGridTimeout(int reloadAttachedGridTimeoutVal){}
    public default void setReloadAttachedGrid(UUID reloadAttachedGridVal){}
    /**
     * The default attached grid is null, as are the reload grid id, shake offsets, effect state,
     * collide result and aprilTeleportTo result, so callers must expect null.
     */
    public default Grid getAttachedGrid(){return null;}
    public default boolean shouldMoveWithSubGrid(){return false;}
    public default Vec3 getlastScreenShakeOffset(){return null;}
    public default Vec3 getScreenShakeOffset(){return null;}
    public default boolean hasPotatoVariant(){return false;};
    public default BlockState getEffectState() {return null;};
    public default float getScreenShakeIntensity(){return 0;}
    public default void setScreenShakeIntensity(float val){}
    public default Entity aprilTeleportTo(ServerLevel instance, double x, double y, double z, Set<Relative> set, float yRot, float xRot){return null;};
    public default SubGridMovement collide(Vec3 vec3){return null;};
    public default boolean isPotato(){return false;};
    public default boolean canSpawnFootprintParticle(){return false;}

    /**
     * noCulling and getNoCulling are separate defaults, and setNoCulling ignores its value, so
     * neither getter changes unless overridden.
     */
    default boolean noCulling()
   {
       return false;
    }
    default boolean getNoCulling(){
        return false;
    }
    default void setNoCulling(boolean noCullingVal){}
}
