// Stand-in for Sodium's AlphaCutoffParameter: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.parameters;

public enum AlphaCutoffParameter {
    ZERO,
    HALF,
    ONE_TENTH
}
