// Stand-in for Minecraft's PlayerSkin: only the members this mod uses.
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;

public record PlayerSkin(ClientAsset.ResourceTexture body, ClientAsset.ResourceTexture cape, ClientAsset.ResourceTexture elytra) {
}
