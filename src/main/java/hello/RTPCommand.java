/*
 * Handles rtp commands from players: with no arguments it opens a three-item chest menu, otherwise
 * it starts a countdown that ends in a random teleport. executeRTPSequence checks the in-progress
 * set and the cooldown map, records the start location and launches a task that runs once per
 * second. The task cancels the request if the player leaves, changes world or moves too far. When
 * it reaches zero, doTeleport makes up to 100 random tries for firm footing. State lives in
 * RTPManager collections keyed by player UUID, which cleanup clears when each task ends.
 */
package hello;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class RTPCommand implements CommandExecutor {

    private final Main plugin;

    public RTPCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;

            if (args.length == 0) {
                openRTPMenu(player);
                return true;
            }

            executeRTPSequence(player, args);
        }
        return true;
    }

    public void executeRTPSequence(Player player, String[] args) {
        // Repeat requests are ignored while a countdown runs; the UUID stays in TELEPORTING until
        // cleanup runs at the end of the task.
        if (RTPManager.TELEPORTING.contains(player.getUniqueId())) return;

        int cooldown = plugin.getConfig().getInt("cooldown-seconds");
        long now = System.currentTimeMillis();

        if (RTPManager.COOLDOWNS.containsKey(player.getUniqueId())) {
            long last = RTPManager.COOLDOWNS.get(player.getUniqueId());
            // Integer division truncates elapsed time; with cooldown-seconds 60 and a teleport
            // 25.4 s ago, elapsed is 25 and remaining is 35.
            long remaining = cooldown - ((now - last) / 1000);
            if (remaining > 0) {
                // Get message from lang.yml
                String cdMsg = plugin.getLangConfig().getString("messages.cooldown", "&cYou are on cooldown! Please wait &e%time%&cs.");
                cdMsg = cdMsg.replace("%time%", String.valueOf(remaining));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', cdMsg));
                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0f, 0.8f);
                return;
            }
        }

        String target = getTarget(player, args);
        RTPManager.TELEPORTING.add(player.getUniqueId());
        // The stored start is the reference point for the movement check on every tick.
        RTPManager.START_LOCATIONS.put(player.getUniqueId(), player.getLocation());
        startCountdown(player, target);
    }

    private void openRTPMenu(Player player) {
        // Get title from lang.yml
        String title = menuTitle(plugin);
        // A 27-slot chest has three rows of nine; slots 11, 13 and 15 sit in the middle row.
        Inventory inv = Bukkit.createInventory(player, 27, title);

        inv.setItem(11, createGuiItem(Material.GRASS_BLOCK, "overworld", plugin.getConfig().getString("worlds.overworld")));
        inv.setItem(13, createGuiItem(Material.NETHERRACK, "nether", plugin.getConfig().getString("worlds.nether")));
        inv.setItem(15, createGuiItem(Material.END_STONE, "end", plugin.getConfig().getString("worlds.end")));

        player.openInventory(inv);
    }

    // RTPMenuListener knows the menu by this title.
    static String menuTitle(Main plugin) { return ChatColor.translateAlternateColorCodes('&', plugin.getLangConfig().getString("gui-title", "Select Destination")); }

    private ItemStack createGuiItem(Material material, String key, String worldName) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // Without meta the item is returned bare, with no name or lore.
        if (meta == null) return item;

        // Get name from lang.yml (e.g., dimension-overworld)
        String displayName = plugin.getLangConfig().getString("dimension-" + key, key);
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));

        List<String> lore = new ArrayList<>();
        // Get lore from lang.yml
        lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getLangConfig().getString("click-to-teleport", "&eClick to teleport!")));
        lore.add("");

        int playerCount = 0;
        World world = Bukkit.getWorld(worldName != null ? worldName : "");
        // When no loaded world matches the configured name, the player count stays 0.
        if (world != null) playerCount = world.getPlayers().size();

        String playersLore = plugin.getLangConfig().getString("online-players", "&7Players: &b%players%");
        playersLore = playersLore.replace("%players%", String.valueOf(playerCount));
        lore.add(ChatColor.translateAlternateColorCodes('&', playersLore));

        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    private String getTarget(Player player, String[] args) {
        // A valid argument wins; anything else falls back to the current world. For example, "rtp
        // foo" run in the configured nether world gives "nether".
        if (args.length > 0) {
            String a = args[0].toLowerCase();
            if (a.equals("nether") || a.equals("end") || a.equals("overworld")) return a;
        }
        String w = player.getWorld().getName();
        // equalsIgnoreCase returns false for a null config value, so missing keys fall through to
        // overworld.
        if (w.equalsIgnoreCase(plugin.getConfig().getString("worlds.nether"))) return "nether";
        if (w.equalsIgnoreCase(plugin.getConfig().getString("worlds.end"))) return "end";
        return "overworld";
    }

    private void startCountdown(Player player, String target) {
        // With countdown-seconds 3, the action bar shows 3, 2 and 1 at ticks 0, 20 and 40, and the
        // teleport happens at tick 60; with 0 it happens on the first run.
        int sec = plugin.getConfig().getInt("countdown-seconds");
        new BukkitRunnable() {
            int time = sec;

           @Override
    public void run() {
        // Cleanup on logout keeps the player from being stuck in TELEPORTING.
        if (!player.isOnline()) { cleanup(player); cancel(); return; }

        // Threshold for movement cancellation from config
        Location start = RTPManager.START_LOCATIONS.get(player.getUniqueId());
        double maxMove = plugin.getConfig().getDouble("movement-cancel-distance", 1.0);

        // The world is compared first because Location.distance throws when the two locations are
        // in different worlds.
        if (start != null && (!player.getWorld().equals(start.getWorld()) || player.getLocation().distance(start) > maxMove)) {
            cleanup(player);
            player.sendActionBar(net.kyori.adventure.text.Component.empty());
            String msg = plugin.getLangConfig().getString("messages.cancelled", "&cTeleport cancelled because you moved!");
            // An empty cancel message suppresses the chat notice; the action bar is still cleared.
            if (!msg.isEmpty()) player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            cancel(); return;
        }

        if (time <= 0) {
            doTeleport(player, target);
            // Cleanup runs whether or not doTeleport found a spot.
            cleanup(player);
            cancel(); return;
        }

        // Fetch raw string from lang.yml
        String configMsg = plugin.getLangConfig().getString("messages.rtp-countdown", "<gray>RTP in <gold>%time%s");

        // Replace %time% with our actual number
        String formattedMsg = configMsg.replace("%time%", String.valueOf(time));

        // Deserialize the formatted string (this preserves your MiniMessage tags like <gray> and the %time% is just plain text now)
        player.sendActionBar(net.kyori.adventure.text.minimessage.MiniMessage.miniMessage().deserialize(formattedMsg));

        player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 1f, 1f);
        time--;
    }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    private void doTeleport(Player player, String target) {
        // The target key selects both the world name here and the ranges block below.
        String worldName = plugin.getConfig().getString("worlds." + target);
        World world = Bukkit.getWorld(worldName != null ? worldName : "");
        if (world == null) {
            // Get error from lang.yml
            String msg = plugin.getLangConfig().getString("messages.target-not-found", "&cError: Target world not found.");
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            return;
        }

        int minX = plugin.getConfig().getInt("ranges." + target + ".min-x");
        int maxX = plugin.getConfig().getInt("ranges." + target + ".max-x");
        int minZ = plugin.getConfig().getInt("ranges." + target + ".min-z");
        int maxZ = plugin.getConfig().getInt("ranges." + target + ".max-z");

        for (int i = 0; i < 100; i++) {
            // Math.random is below 1, so x falls in [minX, maxX); with -1000 and 1000 and a draw
            // of 0.25, x is -500. Equal bounds always give minX.
            int x = minX + (int)(Math.random() * (maxX - minX));
            int z = minZ + (int)(Math.random() * (maxZ - minZ));

            // x >> 4 is the floored chunk coordinate; -500 >> 4 is -32. The chunk is loaded before
            // any block is read.
            if (!world.isChunkLoaded(x >> 4, z >> 4)) world.loadChunk(x >> 4, z >> 4);

            if (target.equals("nether")) {
                // The nether scan runs from y 120 down to 31 and needs two empty blocks above a
                // solid floor that is not lava.
                for (int y = 120; y > 30; y--) {
                    Block b = world.getBlockAt(x, y, z);
                    Block below = world.getBlockAt(x, y - 1, z);
                    if (b.isEmpty() && world.getBlockAt(x, y + 1, z).isEmpty() && below.getType().isSolid() && below.getType() != Material.LAVA) {
                        Location loc = new Location(world, x + 0.5, y, z + 0.5);
                        executeTeleport(player, loc); return;
                    }
                }
            } else {
                // Other dimensions use one block above the highest block, centred on it; that
                // block must be solid and not water or lava.
                Location loc = world.getHighestBlockAt(x, z).getLocation().add(0.5, 1, 0.5);
                Material surface = loc.clone().subtract(0, 1, 0).getBlock().getType();
                if (surface.isSolid() && surface != Material.WATER && surface != Material.LAVA) {
                    executeTeleport(player, loc); return;
                }
            }
        }
        // Get safety error from lang.yml
        String failMsg = plugin.getLangConfig().getString("messages.safety-failed", "&cCould not find a safe location. Please try again.");
        // Reached only when all 100 tries fail; no cooldown is recorded in that case.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', failMsg));
    }

    private void executeTeleport(Player player, Location loc) {
        player.teleport(loc);
        // The cooldown starts at the moment of teleport, not when the command was issued.
        RTPManager.COOLDOWNS.put(player.getUniqueId(), System.currentTimeMillis());
        player.playSound(loc, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
    }

    private void cleanup(Player player) {
        RTPManager.TELEPORTING.remove(player.getUniqueId());
        RTPManager.START_LOCATIONS.remove(player.getUniqueId());
    }
}
