/*
 * Fetches the version list from update-api + /project/<id>/version on an asynchronous task and
 * logs whether the first version_number in it equals the plug-in's version. The URL and the
 * current version are read before the task, on the calling thread, and checkForUpdates returns at
 * once. Any failure, including a response with no version_number, is logged as a warning instead.
 */
package hello;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdateChecker {
    private final Main plugin;
    private final String projectId;

    public UpdateChecker(Main plugin, String projectId) {
        this.plugin = plugin;
        this.projectId = projectId;
    }

    public void checkForUpdates() {
        // A missing update-api key yields "null/project/…", which fails as a URL and ends in the
        // warning.
        String url = plugin.getConfig().getString("update-api") + "/project/" + projectId + "/version";
        String current = plugin.getDescription().getVersion();
        new BukkitRunnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // The versions are listed newest first.
                    Matcher m = Pattern.compile("\"version_number\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes()));
                    if (!m.find()) throw new IllegalStateException("no version listed");
                    if (m.group(1).equals(current)) plugin.getLogger().info("Up to date (" + current + ").");
                    else plugin.getLogger().info("Version " + m.group(1) + " is out; this is " + current + ".");
                } catch (Exception e) {
                    plugin.getLogger().warning("Could not check for updates: " + e);
                }
            }
        }.runTaskAsynchronously(plugin);
    }
}
