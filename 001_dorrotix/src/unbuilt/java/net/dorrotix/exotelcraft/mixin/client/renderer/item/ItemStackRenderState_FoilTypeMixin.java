/*
 * Adds WON and LOST constants to ItemStackRenderState.FoilType. Each is built through an invoker
 * for the enum constructor with the next free ordinal. The end of the static initialiser then
 * appends both to $VALUES, so values and valueOf can find them. values is also hooked so a call
 * with an EncodingFormat class on the stack gets only the first three constants.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStackRenderState.FoilType.class)
public class ItemStackRenderState_FoilTypeMixin {
    @Shadow @Final @Mutable private static ItemStackRenderState.FoilType[] $VALUES;

    /**
     * These initialisers run before the TAIL hook, so the ordinals are offset from $VALUES.length
     * by the constants already created.
     */
    @Unique private static final ItemStackRenderState.FoilType WON = addEnum("WON");
    @Unique private static final ItemStackRenderState.FoilType LOST = addEnum("LOST");

    @Invoker(value = "<init>")
    public static ItemStackRenderState.FoilType newFoilType(String enumName, int ordinal) {
        // The invoker replaces this body with a call to the enum constructor, so the throw runs
        // only if that replacement is not applied.
        throw new AssertionError();
    }

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(CallbackInfo ci) {
        // Copies the existing constants into a growable list, appends the two new ones in ordinal
        // order and stores a new array.
        List<ItemStackRenderState.FoilType> list = new ArrayList<>(Arrays.asList($VALUES));
        list.add(WON);
        list.add(LOST);
        $VALUES = list.toArray(new ItemStackRenderState.FoilType[0]);
    }

    @Unique private static ItemStackRenderState.FoilType addEnum(String name) {
        // WON is still null while it is being created and set once LOST is, so with n original
        // constants WON gets ordinal n and LOST n+1, matching their indexes after addCustomEnum
        // appends them.
        return newFoilType(name, $VALUES.length + (WON == null ? 0 : 1));
    }

    // Hide the added constants from callers inside an EncodingFormat class
    @Inject(method = "values", at = @At("HEAD"), cancellable = true)
    private static void filterValuesForRenderers(CallbackInfoReturnable<ItemStackRenderState.FoilType[]> cir) {
        // Every values call walks the current thread's stack; anyMatch stops at the first frame
        // whose class name ends with .EncodingFormat.
        var walker = StackWalker.getInstance();
        boolean fromRender = walker.walk(frames ->
                frames.anyMatch(frame -> frame.getClassName().endsWith(".EncodingFormat"))
        );

        if (fromRender) {
            // WON and LOST sit at the end of the array, so a copy of entries 0 to 2 leaves them
            // out when the enum declares three constants of its own.
            cir.setReturnValue(Arrays.copyOfRange($VALUES, 0, 3));
        }
    }
}
