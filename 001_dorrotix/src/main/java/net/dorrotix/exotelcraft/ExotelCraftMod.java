/*
 * Client-side singleton that holds helper objects, the current session user and a settings manager
 * rooted in the game directory. getInstance creates it lazily, and the constructor also registers
 * itself as the instance before creating the settings manager. createId builds identifiers in a
 * namespace taken from a static string table.
 */
package net.dorrotix.exotelcraft;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

public class ExotelCraftMod{
    public static final String MOD_ID = "minecraft_alpha";
    static ExotelCraftMod instance;
    public ClientSettings clientSettings = new ClientSettings();
    /**
     * Declared before user, which reads from it during field initialization, so this order
     * matters.
     */
    private final Minecraft minecraft = Minecraft.getInstance();
    public TextRenderHelper clientRegistry = new TextRenderHelper();
    public IdentifierHelper clientHandler = new IdentifierHelper();
    public Object proxy;
    public ExoSettings fileManager;
    public TextDrawer textDrawer = new TextDrawer();
    public MenuSoundPlayer soundManager = new MenuSoundPlayer();
    public User user = minecraft.getUser();

    /**
     * Creates the instance on the first call; a later constructor call replaces it, because the
     * constructor assigns instance too.
     */
    public static ExotelCraftMod getInstance() {
        if (instance == null)
            instance = new ExotelCraftMod();
        return instance;
    }

    public static Identifier createId(String name) {
        // The path is lowercased with Locale.ROOT, so the result does not depend on the system
        // locale, e.g. "Stone_Wall" becomes "stone_wall".
        return Identifier.fromNamespaceAndPath(ModMaps[0], name.toLowerCase(Locale.ROOT));
    }

    public ExotelCraftMod() {
        instance = this;

        initFileManager();}


        public void setScreen(Screen screen){
            minecraft.gui.setScreen(screen);}

    public void initFileManager() {
        // Passes this instance and the game directory to ExoSettings; calling it again replaces
        // the earlier fileManager.
        this.fileManager = new ExoSettings(this, Minecraft.getInstance().gameDirectory);}

    // === String decoding ===

    private static String decodeString(char[] arr, long k1, int k2) {
        int state = k2;
        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= (char) (state ^ (int) k1 ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            k1 ^= i;
        }
        return new String(arr);
    }

    private static String[] ModMaps;

    private static void fillStrings() {
        ModMaps[0] = decodeString("".toCharArray(), 0x555baede08bc1ea7L ^ 0x250a2fc5e3f26ec1L, -599799550);
    }

    static {
        ModMaps = new String[1];
        fillStrings();
    }

}
