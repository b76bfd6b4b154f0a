// Stand-in for Minecraft's WorldSessionTelemetryManager: only the members this mod uses.
package net.minecraft.client.telemetry;

public class WorldSessionTelemetryManager {
}
