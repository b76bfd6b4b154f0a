// Stand-in for Minecraft's RealmsNotificationsScreen: only the members this mod uses.
package com.mojang.realmsclient.gui.screens;

public class RealmsNotificationsScreen {
}
