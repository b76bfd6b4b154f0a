// Stand-in for Minecraft's GameRuleType: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public enum GameRuleType {
    INT, BOOL
}
