// Stand-in for Minecraft's ReportingContext: only the members this mod uses.
package net.minecraft.client.multiplayer.chat.report;

public class ReportingContext {
}
