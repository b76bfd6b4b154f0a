// Stand-in for com.mojang.renderpearl (unknown)'s VertexFormat: only the members this mod uses.
package com.mojang.renderpearl.api.vertex;

public class VertexFormat {
}
