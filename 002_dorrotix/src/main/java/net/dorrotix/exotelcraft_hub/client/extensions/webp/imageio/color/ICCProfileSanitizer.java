package net.dorrotix.exotelcraft_hub.client.extensions.webp.imageio.color;

import java.awt.color.ICC_Profile;

/**
 * Repairs an ICC profile before the colour-management system reads it.
 */
interface ICCProfileSanitizer {
    /**
     * Nothing is returned, so any repair is made on the given profile itself.
     */
    void fixProfile(ICC_Profile profile);

    /**
     * Whether validating a profile changes its header.
     */
    boolean validationAltersProfileHeader();
}
