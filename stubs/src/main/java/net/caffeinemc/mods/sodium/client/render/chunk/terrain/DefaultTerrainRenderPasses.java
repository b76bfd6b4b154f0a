// Stand-in for Sodium's DefaultTerrainRenderPasses: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk.terrain;

public class DefaultTerrainRenderPasses {
}
