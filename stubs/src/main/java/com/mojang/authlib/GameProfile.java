// Stand-in for Mojang authlib's GameProfile: only the members this mod uses.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
