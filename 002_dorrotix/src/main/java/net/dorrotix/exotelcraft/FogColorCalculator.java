/*
 * Computes the fog colour for the camera on each call and returns it as an opaque RGBA vector. It
 * scans FogRenderer.FOG_ENVIRONMENTS and keeps the first applicable environment that supplies a
 * colour and the first that modifies darkness. It then darkens the base colour by depth below the
 * level's void-darkness onset, by that darkness modifier and by darkenWorldAmount. Finally it
 * brightens the colour toward full intensity by a vision scale taken from water vision or night
 * vision. The strings it needs are decoded once into a static array when the class loads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

import org.joml.Vector4f;

public class FogColorCalculator {
    /**
     * Holds the decoded strings that initStrings fills; slot 0 is the message of the exception
     * thrown when no environment supplies a colour.
     */
    private static String[] decodedStrings = new String[(int)((long)732261720 ^ (long)732261721)];

    /**
     * Maps "no fluid" to ATMOSPHERIC, so the environment search always has a concrete fog type to
     * match; water, lava and powder snow pass through unchanged.
     */
    private static FogType getFluidFogType(Camera camera) {
        FogType fogtype = camera.getFluidInCamera();
        return fogtype == FogType.NONE ? FogType.ATMOSPHERIC : fogtype;
    }

    // Decodes the given characters in place from the key and seed.
    private static String decryptString(char[] chars, long key, int k) {
        int i = (int)((long)1301559781 ^ (long)-180128444);
        i = (i | k) & (~k | ~i);
        for (int i2 = (int)((long)96036106 ^ (long)96036106); i2 < chars.length; i2++) {
            int j = (int)key;
            int k2 = (i | j) & (~j | ~i);
            int l = (int)1819619725L;
            int m = (l | 0x938ace72) & (~-1819619726 | ~l);
            int n = i2 & ~m | m & ~i2;
            int o = (k2 | n) - (k2 & n);
            int p = k - i2 * chars.length;
            i = i2 + (~((o & ~p | p & ~o) - 1) * k & ~i2);
            char c = chars[i2];
            chars[i2] = (char)((c | i) - (c & i));
            int r = ((int)((long)1629077568 ^ (long)1629077695) | ~i2) - ~i2;
            int shifted = k >>> ~(r - 1);
            k = shifted + (k << r & ~shifted);
            key ^= (long)r;
        }
        return new String(chars);
    }

    /**
     * Runs from the static block, so the array is filled before computeFogColor can read it.
     */
    private static void initStrings() {
        int seed = (int)-653066441L;
        decodedStrings[(int)((long)958735032 ^ (long)958735032)] = decryptString("".toCharArray(), 0x4658d0d693d2af15L ^ 0x4658d0d693d3ae08L, (seed | 0xc4d4fb0d) - (seed & 0xc4d4fb0d));
    }

    static {
        initStrings();
    }

    public static Vector4f computeFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount) {
        FogType fogtype = getFluidFogType(camera);
        Entity entity = camera.entity();
        FogEnvironment colorEnvironment = null;
        FogEnvironment darknessEnvironment = null;

        // Order matters here: only the first applicable environment of each kind is kept, so
        // earlier entries in the list win.
        for(FogEnvironment environment : FogRenderer.FOG_ENVIRONMENTS) {
            if (environment.isApplicable(fogtype, entity)) {
                if (colorEnvironment == null && environment.providesColor()) {
                    colorEnvironment = environment;
                }

                if (darknessEnvironment == null && environment.modifiesDarkness()) {
                    darknessEnvironment = environment;
                }
            }
        }

        // Without a colour source there is no base colour to start from, so the call throws
        // instead of returning a default.
        if (colorEnvironment == null) {
            throw new IllegalStateException(decodedStrings[0]);
        } else {
            int baseColor = colorEnvironment.getBaseColor(level, camera, renderDistance, darkenWorldAmount);
            float darknessRange = level.getLevelData().voidDarknessOnsetRange();
            // Darkness rises linearly from 0 at range blocks above the level's minimum Y to 1 at
            // the minimum Y. Example: range 32, minY -64 and camera y -48 give (32 - 64 + 48) / 32
            // = 0.5.
            float darkness = Mth.clamp(
                    (darknessRange + level.getMinY() - (float)camera.position().y) / darknessRange,
                    0.0F,
                    1.0F
            );
            if (darknessEnvironment != null) {
                // The cast requires the camera entity to be a LivingEntity whenever a
                // darkness-modifying environment applies; otherwise it throws ClassCastException.
                LivingEntity livingEntity = (LivingEntity)entity;
                darkness = darknessEnvironment.getModifiedDarkness(livingEntity, darkness, partialTick);
            }

            float red = ARGB.redFloat(baseColor);
            float green = ARGB.greenFloat(baseColor);
            float blue = ARGB.blueFloat(baseColor);
            // Each channel is multiplied by (1 - darkness) squared, so darkness 0.5 leaves a
            // quarter of the colour; lava and powder snow fog keep their colour regardless.
            if (darkness > 0.0F && fogtype != FogType.LAVA && fogtype != FogType.POWDER_SNOW) {
                red *= Mth.square(
                        1.0F - darkness
                );
                green *= Mth.square(
                        1.0F - darkness
                );
                blue *= Mth.square(
                        1.0F - darkness
                );
            }

            // At full darkenWorldAmount red keeps 70% and green and blue keep 60%, which gives a
            // slight red tint; smaller amounts interpolate linearly.
            if (darkenWorldAmount > 0.0F) {
                red = Mth.lerp(darkenWorldAmount, red, red * 0.7F);
                green = Mth.lerp(darkenWorldAmount, green, green * 0.6F);
                blue = Mth.lerp(darkenWorldAmount, blue, blue * 0.6F);
            }

            float visionScale;
            // The vision scale sets how far the colour is pushed toward full brightness below. It
            // is water vision for the local player underwater, 1 for other entities underwater,
            // the night-vision scale when night vision is active without the darkness effect, and
            // 0 otherwise.
            if (fogtype == FogType.WATER) {
                if (entity instanceof LocalPlayer) {
                    visionScale = ((LocalPlayer)entity).getWaterVision();
                } else {
                    visionScale = 1.0F;
                }
            } else if (entity instanceof LivingEntity) {
                LivingEntity livingEntity = (LivingEntity)entity;
                if (livingEntity.hasEffect(MobEffects.NIGHT_VISION) && !livingEntity.hasEffect(MobEffects.DARKNESS)) {
                    visionScale = GameRenderer.getNightVisionScale(livingEntity, partialTick);
                } else {
                    visionScale = 0.0F;
                }
            } else {
                visionScale = 0.0F;
            }

            // Scaling by 1/max makes the brightest channel 1 and keeps the hue; if any channel is
            // zero, this step is skipped. Example: (0.2, 0.4, 0.1) with vision 1 becomes (0.5,
            // 1.0, 0.25).
            if (red != 0.0F && green != 0.0F && blue != 0.0F) {
                float maxComponent = Math.max(red, Math.max(green, blue));
                float scale = 1.0F / maxComponent;
                red = Mth.lerp(visionScale, red, red * scale);
                green = Mth.lerp(visionScale, green, green * scale);
                blue = Mth.lerp(visionScale, blue, blue * scale);
            }

            return new Vector4f(
                    red, green, blue, 1.0F
            );
        }
    }
}
