// Stand-in for Minecraft's Blaze3D: only the members this mod uses.
package com.mojang.blaze3d;

import java.net.URI;
import java.nio.file.Path;

public class Blaze3D {
    public static void openUri(URI uri) {
    }

    public static void openPath(Path path) {
    }
}
