/*
 * Adds the constants WON and LOST to ItemStackRenderState.FoilType when the class loads. The
 * constants are built through an invoker on the enum constructor as the unique static fields
 * initialise. The tail of the static initialiser then appends them to $VALUES, so values() and
 * valueOf can find them.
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

@Mixin(ItemStackRenderState.FoilType.class)
public class ItemStackRenderState_FoilTypeMixin {

    /**
     * Mixin supplies the body that calls the enum constructor, so this AssertionError is not
     * thrown once the mixin is applied.
     */
    @Invoker("<init>")
    public static ItemStackRenderState.FoilType newFoilType(final String name, final int ordinal) {
        throw new AssertionError();
    }

    @Final
    @Shadow
    @Mutable
    private static ItemStackRenderState.FoilType[] $VALUES;

    /**
     * Counts constants created so far, so each gets a distinct ordinal past the vanilla ones; with
     * three vanilla constants, WON gets 3 and LOST gets 4.
     */
    @Unique
    private static int addedFoilTypeCount;

    @Unique
    private static final ItemStackRenderState.FoilType wonFoilType = addEnum("WON");

    @Unique
    private static final ItemStackRenderState.FoilType lostFoilType = addEnum("LOST");


    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void addCustomEnum(final CallbackInfo ci)
    {
        // Appends the constants in the order their ordinals were given, so each ordinal matches
        // its index in the array.
        List<ItemStackRenderState.FoilType> newValues = new ArrayList<>(Arrays.asList($VALUES));
        newValues.add(wonFoilType);
        newValues.add(lostFoilType);
        $VALUES = newValues.toArray(new ItemStackRenderState.FoilType[0]);
    }

    @Unique
    private static ItemStackRenderState.FoilType addEnum(final String name)
    {
        // The ordinal follows $VALUES and the constants already added, so $VALUES must already be
        // initialised.
        return newFoilType(name, $VALUES.length + addedFoilTypeCount++);
    }
}
