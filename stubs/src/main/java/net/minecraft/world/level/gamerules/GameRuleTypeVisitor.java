// Stand-in for Minecraft's GameRuleTypeVisitor: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public class GameRuleTypeVisitor {
}
