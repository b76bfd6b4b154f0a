// Stand-in for Minecraft's RealmsMainScreen: only the members this mod uses.
package com.mojang.realmsclient;

public class RealmsMainScreen {
}
