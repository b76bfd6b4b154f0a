// Stand-in for Minecraft's HumanoidMobRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class HumanoidMobRenderer<T, U, V> {
}
