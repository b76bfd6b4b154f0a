// Stand-in for Minecraft's ModCheck: only the members this mod uses.
package net.minecraft.util;

public record ModCheck(boolean shouldReportAsModified) {
}
