// Stand-in for Minecraft's Keyframe: only the members this mod uses.
package net.minecraft.client.animation;

public class Keyframe {
}
