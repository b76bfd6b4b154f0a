// Stand-in for Fabric Loader's ModContainer: only the members this mod uses.
package net.fabricmc.loader.api;

public class ModContainer {
}
