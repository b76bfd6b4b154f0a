// Stand-in for Minecraft's GlobalSettingsUniform: only the members this mod uses.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.world.phys.Vec3;

public class GlobalSettingsUniform {
    /**
     * Ignores all arguments; Minecraft writes them to a GPU uniform buffer.
     */
    public void update(int width, int height, double glintStrength, long gameTime, DeltaTracker deltaTracker, int menuBlurRadius, Camera camera, boolean useRgss) {
    }

    public void update(int width, int height, double glintStrength, long gameTime, float partialTick, int menuBlurRadius, Vec3 cameraPos, boolean useRgss) {
    }
}
