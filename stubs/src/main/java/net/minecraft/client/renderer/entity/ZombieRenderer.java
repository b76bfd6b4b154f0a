// Stand-in for Minecraft's ZombieRenderer: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public class ZombieRenderer {
}
