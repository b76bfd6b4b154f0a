// Stand-in for Minecraft's ServerStatus: only the members this mod uses.
package net.minecraft.network.protocol.status;

public class ServerStatus {
    public record Favicon(byte[] iconBytes) {
    }

    /**
     * No player sample list, unlike Minecraft's.
     */
    public record Players(int max, int online) {
    }
}
