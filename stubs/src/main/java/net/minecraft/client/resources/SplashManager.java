// Stand-in for Minecraft's SplashManager: only the members this mod uses.
package net.minecraft.client.resources;

import net.minecraft.client.gui.components.SplashRenderer;

public class SplashManager {
    public SplashRenderer getSplash() {
        return null;
    }
}
