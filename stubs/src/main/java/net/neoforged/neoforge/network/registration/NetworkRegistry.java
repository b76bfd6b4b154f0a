// Stand-in for NeoForge's NetworkRegistry: only the members this mod uses.
package net.neoforged.neoforge.network.registration;

public class NetworkRegistry {
}
