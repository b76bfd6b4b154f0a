/*
 * Appends two extra constants to the ColorLerper.Type enum during class initialization, each built
 * through the enum's own constructor with a dye palette and a color speed of 1. addEnum reads
 * $VALUES, so these instances can only be created after the enum's original array is assigned. The
 * TAIL injection then copies that array and adds them, so values() also returns them.
 */
package net.dorrotix.exotelcraft.mixin.client.color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dorrotix.exotelcraft.DyeColorPalettes;
import net.minecraft.client.color.ColorLerper;
import net.minecraft.world.item.DyeColor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ColorLerper.Type.class)
public class ColorLerper_TypeMixin {
    @Final
    @Mutable
    @Shadow
    private static ColorLerper.Type[] $VALUES;

    /**
     * Counts the constants created so far, so each new one gets the next ordinal after the
     * original ones.
     */
    @Unique
    private static int addedCount;

    @Unique
    private static final ColorLerper.Type LIVING_BLOCK_GROUPS = addEnum("LIVING_BLOCK_GROUPS", 30, DyeColorPalettes.rainbowDyes, 1);

    @Unique
    private static final ColorLerper.Type HIGHLIGHT = addEnum("HIGHLIGHT", 30, DyeColorPalettes.neutralDyes, 1);

    @Invoker("<init>")
    public static ColorLerper.Type newColorLerperType(String name, int ordinal, int id, DyeColor[] requiredColors, float colorSpeed) {
        throw new AssertionError();
    }

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(CallbackInfo info) {
        // The array is copied into a growable list because $VALUES is a fixed-length array; the
        // adds follow the order in which the ordinals were handed out.
        List<ColorLerper.Type> variants = new ArrayList<>(Arrays.asList($VALUES));
        variants.add(LIVING_BLOCK_GROUPS);
        variants.add(HIGHLIGHT);
        $VALUES = variants.toArray(new ColorLerper.Type[0]);
    }

    @Unique
    private static ColorLerper.Type addEnum(String enumName, int id, DyeColor[] requiredColors, float colorSpeed) {
        // With N original constants, LIVING_BLOCK_GROUPS gets ordinal N and HIGHLIGHT gets N+1;
        // the post-increment keeps them distinct.
        return newColorLerperType(enumName, $VALUES.length + addedCount++, id, requiredColors, colorSpeed);
    }
}
