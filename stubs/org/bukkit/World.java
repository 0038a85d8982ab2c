// Stand-in for the Paper API: a flat world, ground up to y = 64, air above.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public record World(String name, Material ground, Map<List<Integer>, Material> blocks, Set<List<Integer>> chunks, List<Player> players) {
    public World(String name, Material ground) { this(name, ground, new HashMap<>(), new HashSet<>(), new ArrayList<>()); }
    public String getName() { return name; }
    public List<Player> getPlayers() { return players; }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public boolean isChunkLoaded(int x, int z) { return chunks.contains(List.of(x, z)); }
    public void loadChunk(int x, int z) { chunks.add(List.of(x, z)); }
    /**
     * Scans down only from y = 255; Bukkit covers the world's full build height.
     */
    public Block getHighestBlockAt(int x, int z) { int y = 255; while (y > 0 && getBlockAt(x, y, z).isEmpty()) y--; return getBlockAt(x, y, z); }
}
