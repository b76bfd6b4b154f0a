/*
 * Contract for storing a DynamicTexture under a name and returning its Identifier.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

public interface TextureRegistrar {
   Identifier registerTexture(String name, DynamicTexture dynamicTexture);
}
