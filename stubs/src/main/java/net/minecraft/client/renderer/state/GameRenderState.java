// Stand-in for Minecraft's GameRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state;

import net.minecraft.client.TextureFilteringMethod;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public class GameRenderState {
    public final WindowRenderState windowRenderState = new WindowRenderState();
    public final OptionsRenderState optionsRenderState = new OptionsRenderState();
    public final LevelRenderState levelRenderState = new LevelRenderState();
    public boolean shouldRenderLevel;

    public static class WindowRenderState {
        public int width;
        public int height;
        public float appropriateLineWidth = 1.0F;
    }

    public static class OptionsRenderState {
        public double glintStrength;
        public int menuBackgroundBlurriness;
        public TextureFilteringMethod textureFiltering;
    }
}
