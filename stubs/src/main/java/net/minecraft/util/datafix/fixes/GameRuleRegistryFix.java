// Stand-in for Minecraft's GameRuleRegistryFix: only the members this mod uses.
package net.minecraft.util.datafix.fixes;

public class GameRuleRegistryFix {
}
