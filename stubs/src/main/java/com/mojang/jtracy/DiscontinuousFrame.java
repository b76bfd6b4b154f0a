// Stand-in for jtracy (Mojang)'s DiscontinuousFrame: only the members this mod uses.
package com.mojang.jtracy;

public class DiscontinuousFrame {
}
