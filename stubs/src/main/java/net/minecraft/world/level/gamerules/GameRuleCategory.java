// Stand-in for Minecraft's GameRuleCategory: only the members this mod uses.
package net.minecraft.world.level.gamerules;

public final class GameRuleCategory {
    public static final GameRuleCategory PLAYER = new GameRuleCategory("player");
    public static final GameRuleCategory MISC = new GameRuleCategory("misc");

    private final String id;

    private GameRuleCategory(String id) {
        this.id = id;
    }

    public String id() { return this.id; }
}
