/*
 * Declares one abstract register method that takes a name and a DynamicTexture and returns a
 * ResourceLocation.
 */
package net.dorrotix.exotelcraft.more;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public interface TextureManagerMore {

    ResourceLocation register(String name, DynamicTexture dynamicTexture);
}
