// Stand-in for NeoForge's IClientFluidTypeExtensions: only the members this mod uses.
package net.neoforged.neoforge.client.extensions.common;

public class IClientFluidTypeExtensions {
}
