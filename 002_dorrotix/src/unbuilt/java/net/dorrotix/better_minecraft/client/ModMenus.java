/*
 * Holds a single menu type, built from the LabTableMenu constructor reference, as a static
 * constant on a class subscribed to the mod event bus.
 */
package net.dorrotix.better_minecraft.client;

import net.dorrotix.better_minecraft.client.inventory.LabTableMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_minecraft", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModMenus {
    public static final MenuType<LabTableMenu> LAB_TABLE = new MenuType<>(LabTableMenu::new);
}
