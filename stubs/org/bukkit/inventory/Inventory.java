// Stand-in for the Paper API.
package org.bukkit.inventory;

public record Inventory(String title, ItemStack[] items) {
    public Inventory(int size, String title) { this(title, new ItemStack[size]); }
    /**
     * Bukkit's Inventory has no getTitle.
     */
    public String getTitle() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
