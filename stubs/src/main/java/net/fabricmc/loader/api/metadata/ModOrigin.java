// Stand-in for Fabric Loader's ModOrigin: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

public class ModOrigin {
    public static class Kind {
    }
}
