// Stand-in for Minecraft's JsonUtils: only the members this mod uses.
package com.mojang.realmsclient.util;

public class JsonUtils {
}
