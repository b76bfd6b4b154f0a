// Stand-in for Minecraft's Prediction: only the members this mod uses.
package net.minecraft.util;

public enum Prediction {
    PREDICTED,
    SERVER_ONLY;
}
