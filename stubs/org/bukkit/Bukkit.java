// Stand-in for the Paper server: runs the plug-in and the lines that README.md lists.
package org.bukkit;

import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
    public static final Map<String, World> worlds = new HashMap<>();
    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    public static Server server;
    public static JavaPlugin plugin;
    public static Player player;

    public static World getWorld(String name) { return worlds.get(name); }
    /**
     * The holder is dropped and the size unchecked here; Bukkit keeps the holder and requires a
     * multiple of 9.
     */
    public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }

    public static void main(String[] args) throws Exception {
        start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) run(in.nextLine());
        plugin.onDisable();
    }

    public static void start() throws Exception {
        server = new Server();
        tasks.clear();
        for (World w : List.of(new World("world", Material.GRASS_BLOCK), new World("world_nether", Material.NETHERRACK), new World("world_the_end", Material.END_STONE))) worlds.put(w.getName(), w);
        PluginDescriptionFile description = new PluginDescriptionFile(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.onEnable();
        player = new Player(new Location(worlds.get("world"), 0.5, 65, 0.5));
    }

    public static void run(String line) throws Exception {
        String[] w = line.split(" ", -1);
        Command command = plugin.getCommand(w[w[0].equals("tab") ? 1 : 0].replace("/", ""));
        switch (w[0]) {
            case "click" -> server.getPluginManager().callEvent(new InventoryClickEvent(player, player.view, Integer.parseInt(w[1])));
            case "move" -> player.location.add(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            case "perm" -> player.permissions.add(w[1]);
            case "tab" -> System.out.println(command.completer.onTabComplete(player, command, w[1], Arrays.copyOfRange(w, 2, w.length)));
            // The ticks run back to back here, not 50 ms apart as on a server.
            case "wait" -> { for (int tick = 0; tick < 20 * Integer.parseInt(w[1]); tick++) { List.copyOf(tasks).forEach(BukkitRunnable::tick); tasks.removeIf(BukkitRunnable::isCancelled); } }
            default -> command.executor.onCommand(player, command, w[0].substring(1), Arrays.copyOfRange(w, 1, w.length));
        }
    }
}
