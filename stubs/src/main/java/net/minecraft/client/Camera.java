// Stand-in for Minecraft's Camera: only the members this mod uses.
package net.minecraft.client;

public class Camera {
}
