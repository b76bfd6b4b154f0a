// Stand-in for Minecraft's SurfaceRules: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class SurfaceRules {
    public static class BiomeConditionSource {
    }
    public static class ConditionSource {
    }
    public static class NotConditionSource {
    }
    public static class RuleSource {
    }
    public static class SequenceRuleSource {
    }
    public static class TestRuleSource {
    }
}
