// Stand-in for Minecraft's ResourceHandle: only the members this mod uses.
package com.mojang.blaze3d.resource;

public class ResourceHandle<T> {
}
