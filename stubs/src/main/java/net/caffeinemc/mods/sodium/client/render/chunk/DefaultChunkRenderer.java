// Stand-in for Sodium's DefaultChunkRenderer: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render.chunk;

public class DefaultChunkRenderer {
}
