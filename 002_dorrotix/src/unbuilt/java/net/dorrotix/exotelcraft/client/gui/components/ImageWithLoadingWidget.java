/*
 * Draws a picture in the GUI without taking input. Sprite blits a sprite resource. Texture plays a
 * looping loading-circle animation while polling ImageDownloader each frame for its picture URL,
 * then switches to the downloaded texture. Both widgets opt out of narration, click sound and
 * focus navigation.
 */
package net.dorrotix.exotelcraft.client.gui.components;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft_hub.client.ImageDownloader;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;

public abstract class ImageWithLoadingWidget extends AbstractWidget {

    ImageWithLoadingWidget(int x, int y, int width, int height) {
        super(x, y, width, height, CommonComponents.EMPTY);
    }

    /**
     * The widget is placed at 0,0 and the x and y arguments become its width and height. width and
     * height instead give the source texture size, which is used for UV scaling and to pick the
     * loading frame folder.
     */
    public static ImageWithLoadingWidget texture(int x, int y, ResourceLocation textureID, int width, int height, String pictureURL) {
        return new Texture(0, 0, x, y, textureID, width, height, pictureURL);
    }

    public static ImageWithLoadingWidget sprite(int x, int y, ResourceLocation spriteID) {
        return new Sprite(0, 0, x, y, spriteID);
    }

    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {}
    @Override
    public void playDownSound(SoundManager handler) {}
    /**
     * Returning false here, with the null focus path below, marks the widget as display content
     * that focus navigation skips.
     */
    public boolean isActive() {
        return false;
    }

    @Override
    @Nullable
    public ComponentPath nextFocusPath(FocusNavigationEvent event) {
        return null;
    }

    static class Sprite extends ImageWithLoadingWidget {
        private final ResourceLocation sprite;

        public Sprite(int x, int y, int width, int height, ResourceLocation spriteID) {
            super(x, y, width, height);
            this.sprite = spriteID;
        }

        @Override
        public void renderWidget(GuiGraphics guiGraphics, int i, int j, float f) {
            guiGraphics.blitSprite(RenderType::guiTextured, sprite, getX(), getY(), getWidth(), getHeight());
        }
    }

    static class Texture extends ImageWithLoadingWidget {

        private ResourceLocation textureID;
        private final String pictureURL;
        private final int imageWidth;
        private final int imageHeight;
        private boolean loading = true;

        /**
         * These counters are static, so all Texture widgets share one animation state. With two
         * loading widgets on screen, the frame advances twice as fast.
         */
        private static int currentFrame = 0;
        private static int tickCounter = 0;

        public Texture(int x, int y, int width, int height, ResourceLocation textureID, int imageWidth, int imageHeight, String pictureURL) {
            super(x, y, width, height);
            this.textureID = textureID;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.pictureURL = pictureURL;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int i, int j, float f) {
            int animationSpeed = 2;
            int totalFrames = 10;

            if (this.loading) {
                // Show the loading animation until the picture is downloaded or times out
                tickCounter++;
                // With animationSpeed 2 the frame moves on every second render call. Modulo 10
                // cycles currentFrame through 0 to 9, which the +1 below maps to
                // loading_circle_1.png through loading_circle_10.png.
                if (tickCounter >= animationSpeed) {
                    tickCounter = 0;
                    currentFrame = (currentFrame + 1) % totalFrames;
                }

                String frameFileName = "loading_circle_" + (currentFrame + 1) + ".png";
                // Frames come from a folder named after the image size, for example 64x64.
                ResourceLocation animatedTexture = ResourceLocation.fromNamespaceAndPath(
                        "exotelcraft",
                        "textures/gui/bedrock_ui/loading/" + imageWidth + "x" + imageHeight + "/" + frameFileName
                );

                guiGraphics.blit(RenderType::guiTextured, animatedTexture, getX(), getY(), 0f, 0f, getWidth(), getHeight(), imageWidth, imageHeight);

                // This is polled on every frame while loading. A null result leaves the animation
                // running.
                ImageDownloader.PictureData data = ImageDownloader.getInstance().getPictureDataForURL(pictureURL, true, 0);
                if (data != null) {
                    if (data.resourceLocation != null) {
                        textureID = data.resourceLocation;
                        loading = false;
                    }
                    // On timeout, loading ends without replacing textureID, so the texture given
                    // at construction is drawn.
                    if (data.timeout) {
                        loading = false;
                    }
                }
            } else {
                guiGraphics.blit(RenderType::guiTextured, textureID, getX(), getY(), 0f, 0f, getWidth(), getHeight(), imageWidth, imageHeight);
            }
        }
    }
}
