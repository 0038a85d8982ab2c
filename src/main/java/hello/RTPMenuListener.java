/*
 * Turns clicks in the menu titled RTPCommand.menuTitle into teleports: every click there is
 * cancelled, and slots 11, 13 and 15 close the menu and run RTPCommand's sequence for overworld,
 * nether or end.
 */
package hello;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class RTPMenuListener implements Listener {

    private final Main plugin;

    public RTPMenuListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Clicks in other inventories are left alone.
        if (!event.getView().getTitle().equals(RTPCommand.menuTitle(plugin))) return;
        // Cancelled before the slot check, so even empty slots stay locked.
        event.setCancelled(true);

        String target = switch (event.getRawSlot()) { case 11 -> "overworld"; case 13 -> "nether"; case 15 -> "end"; default -> null; };
        if (target == null) return;

        Player player = (Player) event.getWhoClicked();
        player.closeInventory();
        new RTPCommand(plugin).executeRTPSequence(player, new String[] {target});
    }
}
