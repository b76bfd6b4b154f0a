/*
 * Provides one shared CustomBiome config, created on first request, named by the custom biome id
 * and displayed with the exotic biome key's identifier.
 */
package net.dorrotix.exotelcraft;

public class CustomBiome extends GradeConfig{
    public void init() {
        this.name = BiomeKeys.Biome.CUSTOM.id;
        this.displayName = ExoBiomes.EXOTIC_BIOME_KEY.identifier().toString();
    }

    public CustomBiome() {
        init();
        // Every construction replaces the shared instance.
        instance = this;
    }

    static CustomBiome instance;
    public static CustomBiome getInstance() {
        if (instance == null) instance = new CustomBiome();
        return instance;
    }
}
