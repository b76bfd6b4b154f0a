// Stand-in for Minecraft's ValueObject: only the members this mod uses.
package com.mojang.realmsclient.dto;

public abstract class ValueObject {
}
