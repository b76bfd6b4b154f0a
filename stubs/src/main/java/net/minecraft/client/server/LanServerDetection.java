// Stand-in for Minecraft's LanServerDetection: only the members this mod uses.
package net.minecraft.client.server;

import java.util.ArrayList;
import java.util.List;

public class LanServerDetection {
    public static class LanServerList {
        private final List<LanServer> servers = new ArrayList<>();
        private boolean isDirty;

        public synchronized List<LanServer> takeDirtyServers() {
            if (!this.isDirty) return null;
            this.isDirty = false;
            return new ArrayList<>(this.servers);
        }
    }

    public static class LanServerDetector extends Thread {
        private final LanServerList serverList;

        public LanServerDetector(LanServerList serverList) {
            super("LanServerDetector");
            this.serverList = serverList;
            this.setDaemon(true);
        }

        /**
         * Empty here, so no server is ever found; vanilla listens for LAN broadcasts.
         */
        @Override
        public void run() {}
    }
}
