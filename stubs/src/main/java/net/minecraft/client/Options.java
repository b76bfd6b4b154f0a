// Stand-in for Minecraft's Options: only the members this mod uses.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.sounds.SoundSource;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", 87, KeyMapping.Category.MISC);
    public final KeyMapping keyLeft = new KeyMapping("key.left", 65, KeyMapping.Category.MISC);
    public final KeyMapping keyDown = new KeyMapping("key.back", 83, KeyMapping.Category.MISC);
    public final KeyMapping keyRight = new KeyMapping("key.right", 68, KeyMapping.Category.MISC);
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, KeyMapping.Category.MISC);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, KeyMapping.Category.MISC);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, KeyMapping.Category.MISC);
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", 70, KeyMapping.Category.MISC);
    public final KeyMapping keyDrop = new KeyMapping("key.drop", 81, KeyMapping.Category.MISC);
    /**
     * Key -1 in this stub, while Minecraft binds use to the right mouse button.
     */
    public final KeyMapping keyUse = new KeyMapping("key.use", -1, KeyMapping.Category.MISC);
    public final KeyMapping keyChat = new KeyMapping("key.chat", 84, KeyMapping.Category.MISC);
    public final KeyMapping keySocialInteractions = new KeyMapping("key.socialInteractions", 80, KeyMapping.Category.MISC);
    public boolean hideServerAddress;
    private final OptionInstance<Boolean> touchscreen = new OptionInstance<>(false);
    private final OptionInstance<Boolean> realmsNotifications = new OptionInstance<>(true);
    private final OptionInstance<Boolean> hideSplashTexts = new OptionInstance<>(false);
    private final OptionInstance<Boolean> hideLightningFlash = new OptionInstance<>(false);
    private final OptionInstance<Boolean> ambientOcclusion = new OptionInstance<>(true);
    private final OptionInstance<Boolean> cutoutLeaves = new OptionInstance<>(true);
    private final OptionInstance<TextureFilteringMethod> textureFiltering = new OptionInstance<>(TextureFilteringMethod.NONE);
    private final OptionInstance<AttackIndicatorStatus> attackIndicator = new OptionInstance<>(AttackIndicatorStatus.CROSSHAIR);
    private final OptionInstance<Double> glintSpeed = new OptionInstance<>(0.5);
    private final OptionInstance<Double> glintStrength = new OptionInstance<>(0.75);
    private final OptionInstance<Double> chunkSectionFadeInTime = new OptionInstance<>(0.75);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    private final Map<SoundSource, OptionInstance<Double>> soundSourceVolumes = new HashMap<>();
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Boolean> touchscreen() { return this.touchscreen; }
    public OptionInstance<Boolean> realmsNotifications() { return this.realmsNotifications; }
    public OptionInstance<Boolean> hideSplashTexts() { return this.hideSplashTexts; }
    public OptionInstance<Boolean> hideLightningFlash() { return this.hideLightningFlash; }
    public OptionInstance<Boolean> ambientOcclusion() { return this.ambientOcclusion; }
    public OptionInstance<Boolean> cutoutLeaves() { return this.cutoutLeaves; }
    public OptionInstance<TextureFilteringMethod> textureFiltering() { return this.textureFiltering; }
    public OptionInstance<AttackIndicatorStatus> attackIndicator() { return this.attackIndicator; }
    public OptionInstance<Double> glintSpeed() { return this.glintSpeed; }
    public OptionInstance<Double> glintStrength() { return this.glintStrength; }
    public OptionInstance<Double> chunkSectionFadeInTime() { return this.chunkSectionFadeInTime; }
    public OptionInstance<Integer> fov() { return this.fov; }

    public OptionInstance<Double> getSoundSourceOptionInstance(SoundSource source) {
        return this.soundSourceVolumes.computeIfAbsent(source, s -> new OptionInstance<>(1.0));
    }

    public CameraType getCameraType() { return this.cameraType; }
    public int maxAnisotropyValue() { return 1; }
    /**
     * Fixed at 12 here; Minecraft uses the render distance option, capped by the server's distance
     * when connected.
     */
    public int getEffectiveRenderDistance() { return 12; }
    /**
     * Fixed here; Minecraft reads the blurriness option.
     */
    public int getMenuBackgroundBlurriness() { return 5; }
    /**
     * Always false here; Minecraft reads the matching option.
     */
    public boolean useNativeTransport() { return false; }
    /**
     * Does nothing here; Minecraft writes the options to its options file.
     */
    public void save() {}
}
