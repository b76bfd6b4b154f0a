// Stand-in for Minecraft's GameRuleTypeVisitor: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public interface GameRuleTypeVisitor {
    default void visitBoolean(GameRule<Boolean> rule) {}
    default void visitInteger(GameRule<Integer> rule) {}
}
