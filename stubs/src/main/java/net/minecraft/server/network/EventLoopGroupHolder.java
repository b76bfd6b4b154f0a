// Stand-in for Minecraft's EventLoopGroupHolder: only the members this mod uses.
package net.minecraft.server.network;

public class EventLoopGroupHolder {
    private static final EventLoopGroupHolder NIO = new EventLoopGroupHolder("NIO");
    private static final EventLoopGroupHolder NATIVE = new EventLoopGroupHolder("Epoll");
    private final String type;

    private EventLoopGroupHolder(String type) {
        this.type = type;
    }

    public static EventLoopGroupHolder remote(boolean useNativeTransport) {
        return useNativeTransport ? NATIVE : NIO;
    }
}
