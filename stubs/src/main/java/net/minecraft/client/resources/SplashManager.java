// Stand-in for Minecraft's SplashManager: only the members this mod uses.
package net.minecraft.client.resources;

public class SplashManager {
}
