// Stand-in for Minecraft's PortalParticle: only the members this mod uses.
package net.minecraft.client.particle;

public class PortalParticle {
}
