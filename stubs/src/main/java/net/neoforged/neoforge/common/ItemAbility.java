// Stand-in for NeoForge's ItemAbility: only the members this mod uses.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
}
