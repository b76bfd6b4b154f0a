// Stand-in for Minecraft's ServerAddress: only the members this mod uses.
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
    public static ServerAddress parseString(String address) {
        int i = address.lastIndexOf(':');
        if (i > 0 && address.indexOf(':') == i) {
            try {
                return new ServerAddress(address.substring(0, i), Integer.parseInt(address.substring(i + 1)));
            } catch (NumberFormatException ignored) {
            }
        }
        // For a bad port, Minecraft returns its invalid address instead.
        return new ServerAddress(address, 25565);
    }
}
