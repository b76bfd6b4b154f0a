// Stand-in for com.mojang.renderpearl (unknown)'s ColorTargetState: only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

public class ColorTargetState {
}
