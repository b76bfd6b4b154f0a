// Stand-in for Minecraft's RealmsNotificationsScreen: only the members this mod uses.
package com.mojang.realmsclient.gui.screens;

import net.minecraft.client.GameNarrator;
import net.minecraft.client.gui.screens.Screen;

public class RealmsNotificationsScreen extends Screen {
    public RealmsNotificationsScreen() { super(GameNarrator.NO_TITLE); }
}
