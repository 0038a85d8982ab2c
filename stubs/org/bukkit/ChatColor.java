// Stand-in for the Paper API.
package org.bukkit;

public final class ChatColor {
    /**
     * Keeps the code letter's case; Bukkit lowercases it.
     */
    public static String translateAlternateColorCodes(char alt, String text) { return text.replaceAll("\\Q" + alt + "\\E(?=[0-9A-Fa-fK-Ok-oRr])", "§"); }
}
