// Stand-in for Minecraft's CursorTypes: only the members this mod uses.
package com.mojang.blaze3d.platform.cursor;

public class CursorTypes {
    public static final CursorType ARROW = new CursorType("arrow");
    public static final CursorType IBEAM = new CursorType("ibeam");
    public static final CursorType POINTING_HAND = new CursorType("pointing_hand");
    public static final CursorType NOT_ALLOWED = new CursorType("not_allowed");
    public static final CursorType RESIZE_NS = new CursorType("resize_ns");
}
