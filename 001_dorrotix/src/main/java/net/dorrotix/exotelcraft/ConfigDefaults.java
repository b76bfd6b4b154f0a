package net.dorrotix.exotelcraft;

// Default values of the map settings: the named presets, whose name is the key of the biome source loader they use
public final class ConfigDefaults {
    private ConfigDefaults() {
    }

    public enum Presets {
        DEFAULT("default");

        /**
         * Public and final, so the loader key cannot change once the constant exists.
         */
        public final String name;

        Presets(String name) {
            this.name = name;
        }
    }
}
