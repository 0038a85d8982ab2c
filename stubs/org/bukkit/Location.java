// Stand-in for the Paper API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    /**
     * The worlds are ignored here; Bukkit throws IllegalArgumentException when they differ.
     */
    public double distance(Location o) { return Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z); }
    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
    public Location clone() { return new Location(world, x, y, z); }
    public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public String toString() { return world.getName() + " " + x + " " + y + " " + z; }
}
