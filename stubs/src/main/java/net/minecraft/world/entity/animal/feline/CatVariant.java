// Stand-in for Minecraft's CatVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.core.ClientAsset;

public record CatVariant(ClientAsset.ResourceTexture assetInfo) {
}
