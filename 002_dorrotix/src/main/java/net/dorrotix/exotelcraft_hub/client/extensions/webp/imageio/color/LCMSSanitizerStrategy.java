/*
 * ICC profile sanitizer whose fixProfile only checks the profile with Validate.notNull and changes
 * nothing. It still reports that validation alters the profile header.
 */
package net.dorrotix.exotelcraft_hub.client.extensions.webp.imageio.color;

import java.awt.color.ICC_Profile;

import net.dorrotix.exotelcraft_hub.client.extensions.webp.lang.Validate;

final class LCMSSanitizerStrategy implements ICCProfileSanitizer {

    @Override
    public void fixProfile(final ICC_Profile profile) {
        Validate.notNull(profile, "profile");
    }

    @Override
    public boolean validationAltersProfileHeader() {
        return true;
    }
}
