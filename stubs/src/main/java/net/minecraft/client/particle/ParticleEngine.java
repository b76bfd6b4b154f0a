// Stand-in for Minecraft's ParticleEngine: only the members this mod uses.
package net.minecraft.client.particle;

public class ParticleEngine {
    public static class SpriteParticleRegistration {
    }
}
