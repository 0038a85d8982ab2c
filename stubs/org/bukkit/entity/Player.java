// Stand-in for the Paper API: prints and keeps what the player is sent.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.flattener.ComponentFlattener;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender, Audience {
    public final List<String> received = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    private final UUID id = UUID.randomUUID();
    public Location location;
    public boolean online = true;
    public Inventory view;

    public Player(Location at) { location = at; getWorld().getPlayers().add(this); }
    private void print(String line) { System.out.println(line); received.add(line); }
    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public boolean isOnline() { return online; }
    /**
     * Only granted names count here; Bukkit also applies permission defaults, such as those in
     * plugin.yml.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public void sendMessage(String message) { print("[chat] " + message); }
    public void sendActionBar(Component message) { StringBuilder text = new StringBuilder(); ComponentFlattener.textOnly().flatten(message, text::append); print("[action bar] " + text); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { print("[sound] " + sound); }
    public void closeInventory() { view = null; }

    public void openInventory(Inventory inventory) {
        print("[menu] " + (view = inventory).getTitle());
        for (int slot = 0; slot < inventory.items().length; slot++) if (inventory.getItem(slot) != null) print("[menu] " + slot + ": " + inventory.getItem(slot).getItemMeta());
    }

    /**
     * Always succeeds here and fires no teleport event; in Bukkit, a cancelled PlayerTeleportEvent
     * makes it return false.
     */
    public boolean teleport(Location to) {
        getWorld().getPlayers().remove(this);
        (location = to.clone()).getWorld().getPlayers().add(this);
        print("[teleport] " + to + " onto " + to.clone().subtract(0, 1, 0).getBlock().getType());
        return true;
    }
}
