/*
 * Looks up the renderer for an entity type. It can return null when no renderer is found.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

public interface EntityRendererLookup {
    @Nullable
    <T extends Entity> EntityRenderer<? super T, ?> getEntityRenderer(EntityType<?> entityType);
}
