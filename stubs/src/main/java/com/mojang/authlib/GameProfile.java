// Stand-in for Authlib's GameProfile: only the members this mod uses.
package com.mojang.authlib;

public class GameProfile {
}
