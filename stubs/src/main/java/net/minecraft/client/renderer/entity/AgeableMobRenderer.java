// Stand-in for Minecraft's AgeableMobRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class AgeableMobRenderer<T, U, V> {
}
