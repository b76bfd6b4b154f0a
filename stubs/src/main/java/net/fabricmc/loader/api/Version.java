// Stand-in for Fabric's Version: only the members this mod uses.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
