// Stand-in for Fabric Loader's ClientModInitializer: only the members this mod uses.
package net.fabricmc.api;

public interface ClientModInitializer {
}
