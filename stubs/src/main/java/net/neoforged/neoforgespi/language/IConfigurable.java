// Stand-in for NeoForge's IConfigurable: only the members this mod uses.
package net.neoforged.neoforgespi.language;

import java.util.Map;
import java.util.Optional;

public class IConfigurable {
    private final Map<String, Object> config;

    public IConfigurable(Map<String, Object> config) {
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getConfigElement(String... key) {
        // Nested keys give empty here, unlike NeoForge.
        return key.length == 1 ? Optional.ofNullable((T) config.get(key[0])) : Optional.empty();
    }
}
