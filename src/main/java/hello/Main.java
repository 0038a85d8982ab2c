/*
 * Sets up the plugin on enable. It stores a static reference to itself, writes the default config,
 * copies lang.yml if it is absent and loads it into langConfig. It wires the rtp and
 * randomteleport commands to one shared RTPCommand executor with tab completion, registers the
 * menu listener, and defines rtpreload inline. Other classes read text through getLangConfig, so a
 * reload replaces the object they see on their next call.
 */
package hello;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;
    private FileConfiguration langConfig;

    @Override
    public void onEnable() {
        // Set first so getInstance returns this plugin to any code that runs during the rest of
        // enable.
        instance = this;
        saveDefaultConfig();
        createLangConfig();

        // One executor instance serves both command names, so both aliases behave the same.
        RTPCommand rtpCommand = new RTPCommand(this);
        getCommand("rtp").setExecutor(rtpCommand);
        getCommand("rtp").setTabCompleter(new RTPTabCompleter());
        getCommand("randomteleport").setExecutor(rtpCommand);
        getCommand("randomteleport").setTabCompleter(new RTPTabCompleter());

        getServer().getPluginManager().registerEvents(new RTPMenuListener(this), this);

        // Returns true even on denial so Bukkit prints no usage text; both config.yml and lang.yml
        // are reread.
        getCommand("rtpreload").setExecutor((sender, cmd, label, args) -> {
            if (!sender.hasPermission("simplertp.reload")) {
                sender.sendMessage("§cYou do not have permission.");
                return true;
            }
            reloadConfig();
            reloadLangConfig();

            String msg = getLangConfig().getString("messages.config-reloaded", "&aConfiguration and languages reloaded!");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
            return true;
        });

        UpdateChecker checker = new UpdateChecker(this, "swiftrtp");
        checker.checkForUpdates();

        getLogger().info("swiftrtpRTP Enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("swiftrtpRTP Disabled!");
    }

    public static Main getInstance() { return instance; }
    public FileConfiguration getLangConfig() { return langConfig; }

    /**
     * Rereads lang.yml without copying the bundled file, so the getString defaults used across the
     * plugin cover any key the file lacks.
     */
    public void reloadLangConfig() {
        File langFile = new File(getDataFolder(), "lang.yml");
        this.langConfig = YamlConfiguration.loadConfiguration(langFile);
    }

    private void createLangConfig() {
        File langFile = new File(getDataFolder(), "lang.yml");
        // The bundled copy is written only when no file exists, so server edits survive restarts;
        // mkdirs creates the data folder first.
        if (!langFile.exists()) {
            langFile.getParentFile().mkdirs();
            saveResource("lang.yml", false);
        }
        langConfig = YamlConfiguration.loadConfiguration(langFile);
    }
}
