// Stand-in for Minecraft's NotificationManager: only the members this mod uses.
package net.minecraft.server.notifications;

public class NotificationManager {
}
