// Stand-in for Minecraft's ArmorModelSet: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class ArmorModelSet<T> {
}
