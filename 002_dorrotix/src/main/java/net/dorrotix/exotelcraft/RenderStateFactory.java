/*
 * Contract for building an entity render state for a level that may be null, with defaults that
 * ignore a render offset and report a shadow size of 1.0.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface RenderStateFactory {
    EntityRenderState createRenderState2(@Nullable Level level);
    default void applyRenderOffset(double originX, double originY, boolean option) {

    }
    default float getShadowSize(final Object state) {
        return 1.0F;
    }
}
