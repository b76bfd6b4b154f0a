// Stand-in for Minecraft's PlayerSkinRenderCache: only the members this mod uses.
package net.minecraft.client.renderer;

public class PlayerSkinRenderCache {
}
