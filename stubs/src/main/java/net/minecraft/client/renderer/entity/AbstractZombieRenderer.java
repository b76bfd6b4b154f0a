// Stand-in for Minecraft's AbstractZombieRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class AbstractZombieRenderer<T, U, V> {
}
