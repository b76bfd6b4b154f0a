// Stand-in for Minecraft's MetricsRecorder: only the members this mod uses.
package net.minecraft.util.profiling.metrics.profiling;

public class MetricsRecorder {
}
