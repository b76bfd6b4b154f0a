// Stand-in for Minecraft's BindGroupLayout (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

import java.util.List;

public record BindGroupLayout(List<String> entries) {
}
