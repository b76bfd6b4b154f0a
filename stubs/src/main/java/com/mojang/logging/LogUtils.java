// Stand-in for Minecraft (com.mojang:logging)'s LogUtils: only the members this mod uses.
package com.mojang.logging;

public class LogUtils {
}
