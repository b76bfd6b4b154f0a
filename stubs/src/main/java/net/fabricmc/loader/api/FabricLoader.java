// Stand-in for Fabric Loader's FabricLoader: only the members this mod uses.
package net.fabricmc.loader.api;

public class FabricLoader {
}
