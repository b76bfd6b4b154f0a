// Stand-in for Minecraft's SpriteSet: only the members this mod uses.
package net.minecraft.client.particle;

public class SpriteSet {
}
