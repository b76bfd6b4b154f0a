// Stand-in for Sodium's SodiumWorldRenderer: only the members this mod uses.
package net.caffeinemc.mods.sodium.client.render;

public class SodiumWorldRenderer {
}
