// Stand-in for Minecraft's KeyframeAnimations: only the members this mod uses.
package net.minecraft.client.animation;

public class KeyframeAnimations {
}
