// Stand-in for Authlib's ProfileResult: only the members this mod uses.
package com.mojang.authlib.yggdrasil;

public class ProfileResult {
}
