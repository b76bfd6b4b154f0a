// Stand-in for Minecraft's Particle: only the members this mod uses.
package net.minecraft.client.particle;

public class Particle {
}
