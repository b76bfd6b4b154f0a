// Stand-in for Minecraft's ParticleProvider: only the members this mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;

public interface ParticleProvider<T> {
    /**
     * This returns null by default here, while in Minecraft this method is abstract.
     */
    default Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
        return null;
    }

    default Particle createParticle(ParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
        return null;
    }
}
