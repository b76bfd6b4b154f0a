/*
 * Computes the fog colour for a camera from the game's fog environments. The fluid at the camera
 * picks a fog type. The first applicable environment that provides colour supplies the base RGB,
 * and the first applicable one that modifies darkness adjusts the void darkness. The colour is
 * then dimmed by that darkness and by darkenAmount, and finally brightened toward full intensity
 * by water vision or night vision, with alpha always 1. The static block fills strings with the
 * exception message before any call.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;

import org.joml.Vector3fc;
import org.joml.Vector4f;

public class FogColors {
    private static String[] strings;

    static {
        initStrings();
    }

    public static Vector4f computeFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenAmount) {
        FogType fogType = getFogType(camera);
        Entity entity = camera.entity();
        FogEnvironment colorEnvironment = null;
        FogEnvironment darknessEnvironment = null;

        // The order of FOG_ENVIRONMENTS decides which environment wins. Once a slot is filled,
        // later applicable environments are ignored for it, and a single environment can fill both
        // slots.
        for (FogEnvironment environment : FogRenderer.FOG_ENVIRONMENTS) {
            if (environment.isApplicable(fogType, entity)) {
                if (colorEnvironment == null && environment.providesColor()) {
                    colorEnvironment = environment;
                }

                if (darknessEnvironment == null && environment.modifiesDarkness()) {
                    darknessEnvironment = environment;
                }
            }
        }

        if (colorEnvironment == null) {
            // Thrown when no applicable environment provides a colour, so each fog type needs at
            // least one colour provider.
            throw new IllegalStateException(strings[0]);
        } else {
            Vector3fc baseColor = net.minecraft.util.ARGB.vector3fFromRGB24(colorEnvironment.getBaseColor(level, camera, renderDistance, darkenAmount));
            float onsetRange = level.getLevelData().voidDarknessOnsetRange();
            // Measures how far the camera sits below minY plus the onset range, as a fraction of
            // that range clamped to 0..1. With range 16 and minY -64, a camera at y -56 gives (16
            // - 64 + 56) / 16 = 0.5. Any y of -48 or higher gives 0, and any y of -64 or lower
            // gives 1.
            float voidDarkness = Mth.clamp((onsetRange + (float)level.getMinY() - (float)camera.position().y) / onsetRange, 0.0F, 1.0F);
            // When a darkness environment applies, it turns the void value into the final
            // darkness, receiving the entity cast to LivingEntity. Otherwise the void value is
            // used as it is.
            float darkness = darknessEnvironment != null ? darknessEnvironment.getModifiedDarkness((LivingEntity)entity, voidDarkness, partialTick) : voidDarkness;
            float red = baseColor.x();
            float green = baseColor.y();
            float blue = baseColor.z();
            // Lava and powder snow keep their base colour whatever the darkness.
            if (darkness > 0.0F && fogType != FogType.LAVA && fogType != FogType.POWDER_SNOW) {
                // Squared falloff: a darkness of 0.5 scales each channel by 0.25.
                float brightness = Mth.square(1.0F - darkness);
                red *= brightness;
                green *= brightness;
                blue *= brightness;
            }

            if (darkenAmount > 0.0F) {
                // At darkenAmount 1 the channels reach 70%, 60% and 60% of their value, and
                // smaller amounts blend linearly toward that.
                red = Mth.lerp(darkenAmount, red, red * 0.7F);
                green = Mth.lerp(darkenAmount, green, green * 0.6F);
                blue = Mth.lerp(darkenAmount, blue, blue * 0.6F);
            }

            float visionScale;
            // Underwater, only the local player's water vision counts, and other entities get 1.0.
            // Elsewhere, night vision counts only when Darkness is absent; otherwise the scale is
            // 0.
            if (fogType == FogType.WATER) {
                visionScale = entity instanceof LocalPlayer ? ((LocalPlayer)entity).getWaterVision() : 1.0F;
            } else {
                LivingEntity livingEntity;
                if (entity instanceof LivingEntity && (livingEntity = (LivingEntity)entity).hasEffect(MobEffects.NIGHT_VISION) && !livingEntity.hasEffect(MobEffects.DARKNESS)) {
                    visionScale = GameRenderer.nightVisionScale(livingEntity, partialTick);
                } else {
                    visionScale = 0.0F;
                }
            }

            // Skipped when any channel is 0. Otherwise the brightest channel is stretched toward
            // 1, so (0.2, 0.4, 0.1) becomes (0.5, 1.0, 0.25) at scale 1 and (0.35, 0.7, 0.175) at
            // scale 0.5.
            if (red != 0.0F && green != 0.0F && blue != 0.0F) {
                float scale = 1.0F / Math.max(red, Math.max(green, blue));
                red = Mth.lerp(visionScale, red, red * scale);
                green = Mth.lerp(visionScale, green, green * scale);
                blue = Mth.lerp(visionScale, blue, blue * scale);
            }

            return new Vector4f(red, green, blue, 1.0F);
        }
    }

    private static FogType getFogType(Camera camera) {
        FogType fluidInCamera;
        // A camera in no fluid is treated as atmospheric fog, so NONE never reaches the
        // environment lookup.
        return (fluidInCamera = camera.getFluidInCamera()) == FogType.NONE ? FogType.ATMOSPHERIC : fluidInCamera;
    }

    // Decodes an obfuscated string constant
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt(""
                .toCharArray(), 0x950fa75d1a1a85dcL ^ 0xbe8a8eaf68722dcL, -960802006);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
