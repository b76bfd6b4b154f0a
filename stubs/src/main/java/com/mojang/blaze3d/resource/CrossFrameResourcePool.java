// Stand-in for Minecraft's CrossFrameResourcePool: only the members this mod uses.
package com.mojang.blaze3d.resource;

public class CrossFrameResourcePool {
}
