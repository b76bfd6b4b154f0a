// Stand-in for Fabric Loader's ModMetadata: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

public class ModMetadata {
}
