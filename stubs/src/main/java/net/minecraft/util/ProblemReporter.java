// Stand-in for Minecraft's ProblemReporter: only the members this mod uses.
package net.minecraft.util;

public class ProblemReporter {
    public static class Collector {
    }
    public static class PathElement {
    }
    public static class ScopedCollector {
    }
}
