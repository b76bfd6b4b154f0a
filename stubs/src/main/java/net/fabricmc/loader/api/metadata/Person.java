// Stand-in for Fabric's Person: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

public interface Person {
    String getName();
}
