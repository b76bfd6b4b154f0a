package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

// Textures the mod's renderers draw with.
public class ModTextures {
    // The line drawn between the player's hand and a thrown grappling hook.
    public static final Identifier HOOK_LINE = Identifier.fromNamespaceAndPath(ExotelcraftConstants.MOD_ID, "textures/entity/grappling_hook_line.png");
}
