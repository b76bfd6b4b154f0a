// Stand-in for Minecraft's ParticleResources: only the members this mod uses.
package net.minecraft.client.particle;

public class ParticleResources {
    public static class SpriteParticleRegistration {
    }
}
