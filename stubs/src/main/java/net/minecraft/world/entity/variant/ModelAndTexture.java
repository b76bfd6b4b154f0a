// Stand-in for Minecraft's ModelAndTexture: only the members this mod uses.
package net.minecraft.world.entity.variant;

import net.minecraft.core.ClientAsset;

public record ModelAndTexture<T>(T model, ClientAsset.ResourceTexture asset) {
}
