// Stand-in for NeoForge's ICommonPacketListener: only the members this mod uses.
package net.neoforged.neoforge.common.extensions;

public interface ICommonPacketListener {
}
