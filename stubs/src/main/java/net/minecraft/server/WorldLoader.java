// Stand-in for Minecraft's WorldLoader: only the members this mod uses.
package net.minecraft.server;

public class WorldLoader {
    public static class DataLoadOutput {
    }
    public static class InitConfig {
    }
    public static class PackConfig {
    }
    public static class ResultFactory {
    }
    public static class WorldDataSupplier {
    }
}
