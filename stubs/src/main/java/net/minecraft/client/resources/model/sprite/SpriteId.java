// Stand-in for Minecraft's SpriteId: only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

public class SpriteId {
}
