// Stand-in for Minecraft's GameRuleCategory: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public class GameRuleCategory {
}
