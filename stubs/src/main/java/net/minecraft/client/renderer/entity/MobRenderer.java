// Stand-in for Minecraft's MobRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class MobRenderer<T, U, V> {
}
