// Stand-in for Minecraft's FrogVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.core.ClientAsset;

public record FrogVariant(ClientAsset.ResourceTexture assetInfo) {
}
