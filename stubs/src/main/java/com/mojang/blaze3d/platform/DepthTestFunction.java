// Stand-in for Minecraft's DepthTestFunction: only the members this mod uses.
package com.mojang.blaze3d.platform;

public class DepthTestFunction {
}
