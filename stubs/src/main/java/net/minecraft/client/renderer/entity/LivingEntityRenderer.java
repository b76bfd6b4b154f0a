// Stand-in for Minecraft's LivingEntityRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class LivingEntityRenderer<T, U, V> {
}
