// Stand-in for Sodium's Material: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain.material;

public class Material {
}
