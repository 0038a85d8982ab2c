// Stand-in for the Paper API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
    private final Player who;
    private final Inventory view;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player who, Inventory view, int slot) { this.who = who; this.view = view; this.slot = slot; }
    public Player getWhoClicked() { return who; }
    /**
     * Gives the Inventory itself here; Bukkit gives an InventoryView.
     */
    public Inventory getView() { return view; }
    public int getRawSlot() { return slot; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
