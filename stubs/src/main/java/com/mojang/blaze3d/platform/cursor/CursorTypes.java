// Stand-in for Minecraft's CursorTypes: only the members this mod uses.
package com.mojang.blaze3d.platform.cursor;

public class CursorTypes {
}
