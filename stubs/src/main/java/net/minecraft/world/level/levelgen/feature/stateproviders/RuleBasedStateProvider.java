// Stand-in for Minecraft's RuleBasedStateProvider: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

public class RuleBasedStateProvider {
    public static class Builder {
    }
}
