// Placeholder: the plugin names this temporary NeoForge fix, but nothing in the code says what it changes, so it only names its target.
package net.dorrotix.exotelcraft.mixin.specific.NeoForge;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Having no members, this mixin leaves LevelRenderer's behaviour unchanged.
 */
@Mixin(LevelRenderer.class)
public abstract class LevelRendererTempMixin {
}
