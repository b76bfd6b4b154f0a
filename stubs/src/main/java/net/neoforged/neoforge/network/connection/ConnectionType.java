// Stand-in for NeoForge's ConnectionType: only the members this mod uses.
package net.neoforged.neoforge.network.connection;

public enum ConnectionType {
    NEOFORGE,
    OTHER;

    public boolean isOther() {
        return this == OTHER;
    }
}
