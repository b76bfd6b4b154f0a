/*
 * Collects color constants as packed 0xAARRGGBB ints. Names starting with argb give the alpha as a
 * raw byte (argbBlackAlpha26 is 0x1A, which is 26). The other AlphaN names give it as a percentage
 * (whiteAlpha30 is 0x4D, which is 77 of 255). Every shade name is fully opaque, with alpha 0xFF.
 */
package net.dorrotix.exotelcraft;

public final class Colors {
    @Deprecated
    public static final class TopBar {
        public static final int topBarColorA = 1224736768;
        public static final int topBarColorB = -1315345;
        private TopBar() {}
    }

    /**
     * Hex literals with a high alpha byte, such as 0x99FFFFFF, exceed Integer.MAX_VALUE but are
     * still valid int literals and are stored as negative values.
     */
    public static final int argbWhiteAlpha153 = 0x99FFFFFF;
    public static final int argbBlackAlpha26 = 0x1A000000;
    public static final int shadeDark1 = 0xFF153A0E;
    public static final int shadeLight1 = 0xFFE5C317;
    public static final int blackAlpha20 = 0x33000000;
    public static final int shadeLight2 = 0xFFFFE866;
    public static final int argbBlackOpaque = 0xFF000000;
    public static final int whiteAlpha30 = 0x4DFFFFFF;
    public static final int argbBlackAlpha230 = 0xE6000000;
    public static final int argbBlackAlpha102 = 0x66000000;
    public static final int shadeDark2 = 0xFF48494A;
    public static final int shadeLight3 = 0xFFF4F6F9;
    public static final int whiteAlpha70 = 0xB3FFFFFF;
    public static final int shadeLight4 = 0xFFB1B2B5;
    public static final int shadeDark3 = 0xFF112F0B;
    public static final int shadeDark4 = 0xFF8C8D90;
    public static final int whiteAlpha80 = 0xCCFFFFFF;
    public static final int whiteAlpha90 = 0xE6FFFFFF;
    public static final int shadeDark5 = 0xFF8A7500;
    /**
     * blackAlpha50 uses alpha 0x80, or 128, which rounds 50% of 255 up; whiteAlpha90 and
     * argbBlackAlpha230 share the alpha byte 0xE6.
     */
    public static final int blackAlpha50 = 0x80000000;
    public static final int shadeDark6 = 0xFF1E1E1F;
    public static final int shadeDark7 = 0xFF0F2B0A;
    public static final int shadeLight5 = 0xFFD0D1D4;
    public static final int shadeDark8 = 0xFF2A641C;
    public static final int shadeDark9 = 0xFF86D562;
    public static final int blackAlpha70 = 0xB3000000;
    public static final int blackAlpha80 = 0xCC000000;
    public static final int shadeDark10 = 0xFF6CC349;
    public static final int shadeDark11 = 0xFF1D4D13;
    public static final int whiteAlpha10 = 0x1AFFFFFF;
    public static final int shadeLight6 = 0xFFE6E8EB;
    public static final int whiteAlpha40 = 0x66FFFFFF;
    public static final int whiteAlpha50 = 0x80FFFFFF;
    public static final int shadeDark12 = 0xFF313233;
    public static final int blackAlpha60 = 0x99000000;
    public static final int shadeDark13 = 0xFF3C8527;
    public static final int shadeDark14 = 0xFF58585A;
    public static final int argbWhiteOpaque = 0xFFFFFFFF;
    public static final int blackAlpha30 = 0x4D000000;
    public static final int shadeDark15 = 0xFF52A535;
    public static final int whiteAlpha20 = 0x33FFFFFF;
    public static final int shadeDark16 = 0xFFA0E081;
    public static final int shadeDark17 = 0xFF242425;
}
