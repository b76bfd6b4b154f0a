// Stand-in for Brigadier's Command: only the members this mod uses.
package com.mojang.brigadier;

public class Command {
}
