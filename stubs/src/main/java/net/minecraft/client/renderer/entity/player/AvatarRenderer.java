// Stand-in for Minecraft's AvatarRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity.player;

public class AvatarRenderer {
}
