// Stand-in for the Paper API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long wait, period;
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }
    /**
     * Neither method refuses a second schedule here; Bukkit throws IllegalStateException.
     */
    public void runTaskAsynchronously(JavaPlugin plugin) { new Thread(this).start(); }
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { wait = Math.max(1, delay); this.period = period; Bukkit.tasks.add(this); }
    public void tick() { if (!cancelled && --wait <= 0) { wait = period; run(); } }
}
