// Stand-in for Minecraft's ProjectionType: only the members this mod uses.
package com.mojang.blaze3d;

public enum ProjectionType {
    PERSPECTIVE,
    ORTHOGRAPHIC
}
