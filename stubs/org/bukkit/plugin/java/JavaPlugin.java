// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    public PluginDescriptionFile description; // set by the server before onEnable
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public PluginDescriptionFile getDescription() { return description; }
    public File getDataFolder() { return new File("plugins", description.getName()); }
    public Command getCommand(String name) { return commands.computeIfAbsent(name, n -> description.get("commands." + n) != null ? new Command() : null); }
    public Server getServer() { return Bukkit.server; }
    public Logger getLogger() { return Logger.getLogger(description.getName()); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    /**
     * Unlike Bukkit, no defaults are taken from the jar's config.yml, so a missing key gives null
     * or 0.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + name)) { if (replace || !file.exists()) Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
