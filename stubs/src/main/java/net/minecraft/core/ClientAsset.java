// Stand-in for Minecraft's ClientAsset: only the members this mod uses.
package net.minecraft.core;

public class ClientAsset {
    public static class ResourceTexture {
    }
}
