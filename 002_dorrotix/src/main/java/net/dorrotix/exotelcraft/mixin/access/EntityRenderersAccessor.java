/*
 * Reads the static PROVIDERS map of EntityRenderers, from each entity type to its renderer
 * provider; the Mixin replaces the throwing body, so the Error only shows that it did not apply.
 */
package net.dorrotix.exotelcraft.mixin.access;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EntityRenderers.class)
public interface EntityRenderersAccessor {
    @Accessor("PROVIDERS")
    static Map<EntityType<?>, EntityRendererProvider<?>> getProviders() {
        throw new Error("Mixin did not apply");
    }
}
