// Stand-in for NeoForge's IConfigurable: only the members this mod uses.
package net.neoforged.neoforgespi.language;

import java.util.Optional;

public interface IConfigurable {
    <T> Optional<T> getConfigElement(String... key);
}
