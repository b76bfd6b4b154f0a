// Stand-in for Fabric Loader's ModInitializer: only the members this mod uses.
package net.fabricmc.api;

public interface ModInitializer {
}
