/*
 * Registers the mod's container menu types in the built-in menu registry through static fields, so
 * each type is created and registered once, when the class initializes. The two helpers differ
 * only in the key: register prefixes the exotelcraft namespace, and registerMc passes the bare
 * name. loadClass exists to trigger that initialization.
 */
package net.dorrotix.exotelcraft.client;

import net.dorrotix.exotelcraft.client.gui.screens.LockedChestMenu;
import net.dorrotix.exotelcraft.client.inventory.AlphaCraftingMenu;
import net.dorrotix.exotelcraft.mixin.access.MenuTypeAccessor;
import net.dorrotix.exotelcraft.old_village.old_villager.OldMerchantMenu;
import net.dorrotix.exotelcraft.world.inventory.FletchingMenu;
import net.dorrotix.exotelcraft.world.inventory.PoisonousPotatoCutterMenu;
import net.dorrotix.exotelcraft.world.inventory.PotatoRefineryMenu;
import net.dorrotix.exotelcraft.world.inventory.RubyUpgradingMenu;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ModMenuType {
    public static final MenuType<LockedChestMenu> LOCKED_CHEST = register("locked_chest", LockedChestMenu::new);
    public static final MenuType<OldMerchantMenu> OLD_MERCHANT = register("old_merchant", OldMerchantMenu::new);
    public static final MenuType<AlphaCraftingMenu> ALPHA_CRAFTING_MENU = register("alpha_crafting_menu", AlphaCraftingMenu::new);
    public static final MenuType<RubyUpgradingMenu> RUBY_UPGRADING = register("ruby_upgrading", RubyUpgradingMenu::new);
    /**
     * With no namespace in the string, the key resolves to the minecraft namespace, so this type
     * is registered as minecraft:fletching.
     */
    public static final MenuType<FletchingMenu> FLETCHING = registerMc("fletching", FletchingMenu::new);
    public static final MenuType<PoisonousPotatoCutterMenu> POISONOUS_POTATO_CUTTER = registerMc("poisonous_potato_cutter", PoisonousPotatoCutterMenu::new);
    public static final MenuType<PotatoRefineryMenu> POTATO_REFINERY = registerMc("potato_refinery", PotatoRefineryMenu::new);

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType.MenuSupplier<T> builder) {
        // The accessor's create builds the menu type from the constructor reference with the
        // vanilla feature set, so the menu is available whenever vanilla features are enabled.
        return Registry.register(BuiltInRegistries.MENU, "exotelcraft:" + name, MenuTypeAccessor.create(builder, FeatureFlags.VANILLA_SET));
    }

    private static <T extends AbstractContainerMenu> MenuType<T> registerMc(String name, MenuType.MenuSupplier<T> builder) {
        return Registry.register(BuiltInRegistries.MENU, name, MenuTypeAccessor.create(builder, FeatureFlags.VANILLA_SET));
    }

    /**
     * The empty body does nothing; the call matters because it forces the static fields above to
     * initialize, and that has to happen before the menu registry is frozen.
     */
    public static void loadClass(){}

}
