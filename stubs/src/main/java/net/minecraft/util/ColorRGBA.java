// Stand-in for Minecraft's ColorRGBA: only the members this mod uses.
package net.minecraft.util;

public record ColorRGBA(int rgba) {
}
