/*
 * Declares extra entity behaviour as default methods that report "not supported". Each one returns
 * null, false or 0, or does nothing, except normalStepSounds, which returns true. An implementing
 * entity overrides only the members it backs, so callers must handle null from the teleport, grid,
 * effect-state, offset, collide and step-up queries.
 */
package net.dorrotix.exotelcraft;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface EntityExtension {
    /**
     * Returns null when not overridden, so a caller cannot tell a failed teleport from an entity
     * that does not support it.
     */
    default Entity aprilTeleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relativeSet, float yaw, float pitch){
        return null;
    }
    default boolean getIgnoreGridCollision() {
        return false;
    }
    default boolean shouldMoveWithSubGrid(){
        return false;
    }
    default boolean isAttachedToGrid() { return false; }
    default BlockState getEffectState() { return null; }
    default Grid getAttachedGrid() {
        return null;
    }
    default UUID getReloadAttachedGrid() {
        return null;
    };
    default void setReloadAttachedGridTimeout(int timeout) {}
    default void setReloadAttachedGrid(UUID uuid) {}
    default boolean isPotato() {
        return false;
    }
    default boolean hasPotatoVariant() {
        return false;
    }
    default boolean canSpawnFootprintParticle() {return false;}

    default float getScreenShakeIntensity() {return 0;}
    default void setScreenShakeIntensity(float screenShakeIntensity) {}
    default Vec3 getlastScreenShakeOffset(){return null;}
    default Vec3 getScreenShakeOffset(){return null;}
    /**
     * The default returns null rather than the unchanged movement, so callers must null-check the
     * result before using it.
     */
    default SubGridMovement collide(Vec3 movement){
        return null;
    }
    default boolean noCulling(){return false;}
    default boolean getNoCulling(){return false;};
    default void setNoCulling(boolean noCull) {};
    default Vec3 adjustStepUpMovement(Vec3 movement){return null;}
    default void entityKnockback(double strength, double ratioX, double ratioZ) {

    }
    /**
     * This is the one default that returns true, so step sounds stay on unless an implementation
     * opts out.
     */
    default boolean normalStepSounds() {
        return true;
    }
}
