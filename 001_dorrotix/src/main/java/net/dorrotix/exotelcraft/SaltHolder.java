package net.dorrotix.exotelcraft;

// Noise generator settings that carry an extra seed salt (added to NoiseGeneratorSettings by its mixin).
public interface SaltHolder {
    long getSalt();

    void setSalt(long salt);
}
