// Stand-in for Minecraft's PacketProcessor: only the members this mod uses.
package net.minecraft.network;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PacketProcessor {
    private final Queue<Runnable> packetsToBeHandled = new ConcurrentLinkedQueue<>();

    public void processQueuedPackets() {
        Runnable task;
        while ((task = packetsToBeHandled.poll()) != null) task.run();
    }
}
