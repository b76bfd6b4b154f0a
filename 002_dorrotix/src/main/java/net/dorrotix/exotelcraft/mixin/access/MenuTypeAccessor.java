/*
 * Calls MenuType's constructor through a static invoker, making a menu type from a menu supplier
 * and its required feature flags; the Error is thrown only if the Mixin failed to apply.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(MenuType.class)
public interface MenuTypeAccessor {
    @Invoker("<init>")
    static <T extends AbstractContainerMenu> MenuType<T> create(MenuType.MenuSupplier<T> supplier, FeatureFlagSet requiredFeatures) {
        throw new Error("Mixin did not apply");
    }
}
