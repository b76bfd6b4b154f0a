// Stand-in for Sodium's DefaultMaterials: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain.material;

public class DefaultMaterials {
}
