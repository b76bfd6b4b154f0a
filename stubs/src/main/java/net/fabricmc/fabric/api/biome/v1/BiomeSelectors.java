// Stand-in for Fabric API's BiomeSelectors: only the members this mod uses.
package net.fabricmc.fabric.api.biome.v1;

public class BiomeSelectors {
}
