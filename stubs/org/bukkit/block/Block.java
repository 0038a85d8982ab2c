// Stand-in for the Paper API.
package org.bukkit.block;

import java.util.List;
import org.bukkit.*;

public record Block(World world, int x, int y, int z) {
    public Material getType() { return world.blocks().getOrDefault(List.of(x, y, z), y <= 64 ? world.ground() : Material.AIR); }
    public void setType(Material type) { world.blocks().put(List.of(x, y, z), type); }
    public boolean isEmpty() { return getType() == Material.AIR; }
    public Location getLocation() { return new Location(world, x, y, z); }
}
