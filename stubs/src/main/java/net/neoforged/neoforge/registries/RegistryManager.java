// Stand-in for NeoForge's RegistryManager: only the members this mod uses.
package net.neoforged.neoforge.registries;

public class RegistryManager {
}
