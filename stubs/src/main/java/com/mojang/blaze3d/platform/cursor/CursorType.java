// Stand-in for Minecraft's CursorType: only the members this mod uses.
package com.mojang.blaze3d.platform.cursor;

public record CursorType(String name) {
}
