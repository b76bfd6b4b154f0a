// Stand-in for Minecraft's Screenshot: only the members this mod uses.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Consumer;

public class Screenshot {
    /**
     * Never calls the callback here; Minecraft passes it the captured image.
     */
    public static void takeScreenshot(RenderTarget target, Consumer<NativeImage> callback) {}
}
