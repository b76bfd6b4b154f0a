// Stand-in for NeoForge's SoundAction: only the members this mod uses.
package net.neoforged.neoforge.common;

public record SoundAction(String name) {
}
