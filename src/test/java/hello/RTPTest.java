/*
 * Runs the plug-in through the Bukkit class under stubs. Before each test, start rewrites
 * config.yml, deletes lang.yml and enables a fresh plug-in and player. Each test then types lines
 * through run and checks what that player was sent. edit changes a file in place, and a reload or
 * restart follows it. Log messages are gathered so that the asynchronous update check can be
 * awaited.
 */
package hello;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.*;

class RTPTest {
    /**
     * Both must match the name in plugin.yml, which names the data folder and the logger.
     */
    static final Path DIR = Path.of("plugins/SwiftRTP");
    static final Logger LOG = Logger.getLogger("SwiftRTP");
    /**
     * A Vector, since the update check adds from its own thread; it is never emptied, so it spans
     * tests.
     */
    static final List<String> LOGGED = new Vector<>();

    // A new lang.yml each time, and the update check pointed at the version list in stubs/.
    @BeforeEach
    void start() throws Exception { start("file:" + new File("stubs/updates").getAbsolutePath()); }

    void start(String updates) throws Exception {
        Files.createDirectories(DIR);
        Files.deleteIfExists(DIR.resolve("lang.yml"));
        // Each https match runs to its line end; updates must hold no $ or backslash, which
        // replaceAll treats specially.
        Files.writeString(DIR.resolve("config.yml"), Files.readString(Path.of("src/main/resources/config.yml")).replaceAll("https.*", updates));
        // The filter returns true, so records are still logged; each start replaces it.
        LOG.setFilter(r -> LOGGED.add(r.getMessage()));
        Bukkit.start();
    }

    /**
     * Clearing first leaves only these lines' output, joined one message per line.
     */
    static String run(String... lines) throws Exception {
        Bukkit.player.received.clear();
        for (String line : lines) Bukkit.run(line);
        return String.join("\n", Bukkit.player.received);
    }

    static void edit(String file, String from, String to) throws Exception {
        Files.writeString(DIR.resolve(file), Files.readString(DIR.resolve(file)).replaceAll(from, to));
    }

    static void awaitLog(String text) throws Exception {
        // Polls every 50 ms for at most 100 rounds, about 5 s.
        for (int i = 0; i < 100 && !LOGGED.toString().contains(text); i++) Thread.sleep(50);
        assertTrue(LOGGED.toString().contains(text), LOGGED.toString());
    }

    @Test
    void enablingKeepsTheEditedLang() throws Exception {
        edit("lang.yml", "Select Destination", "&6Pick");
        Bukkit.start();
        assertTrue(run("/randomteleport").startsWith("[menu] §6Pick"));
    }

    @Test
    void menuShowsTheDimensionsAndAClickTeleports() throws Exception {
        assertTrue(run("/rtp").contains("[menu] 11: overworld [§eClick to teleport!, , §7Players: §b1]"));
        // Slot 4 holds no destination, yet the click is cancelled because the title matches.
        InventoryClickEvent empty = new InventoryClickEvent(Bukkit.player, Bukkit.player.view, 4);
        Bukkit.server.getPluginManager().callEvent(empty);
        assertTrue(empty.isCancelled());
        assertTrue(run("click 13", "wait 4").contains("[teleport] world_nether"));
    }

    @Test
    void rtpCountsDownTeleportsAndStartsTheCooldown() throws Exception {
        // (?s) lets . cross lines; landing at y = 65 puts the player one block above the END_STONE
        // surface at 64.
        assertTrue(run("/rtp end", "wait 4").matches("(?s)\\[action bar] RTP in 3s\n.*2s.*1s.*\\[teleport] world_the_end \\S+ 65.0 \\S+ onto END_STONE\n.*"));
        assertTrue(run("/rtp end").startsWith("[chat] §cYou are on cooldown! Please wait §e30§cs."));
    }

    @Test
    void moveCancelsAndTheSearchRefusesWaterAndLava() throws Exception {
        assertTrue(run("/rtp end", "move 3 0 0", "wait 4").endsWith("cancelled because you moved!"));
        // Every pick in the overworld and the nether is x = 0, z = 0.
        edit("config.yml", "-?[25]000", "0");
        // reloadConfig makes later getConfig calls read the edited file; the pattern turns 2000,
        // 5000 and their negatives into 0.
        Bukkit.plugin.reloadConfig();
        World nether = Bukkit.getWorld("world_nether");
        Bukkit.getWorld("world").getBlockAt(0, 64, 0).setType(Material.WATER);
        nether.getBlockAt(0, 64, 0).setType(Material.LAVA);
        assertTrue(run("/rtp overworld", "wait 4", "/rtp nether", "wait 4").matches("(?s)(.*Could not find a safe location.*){2}"));
        // Any other argument keeps the player's dimension.
        nether.getBlockAt(0, 64, 0).setType(Material.NETHERRACK);
        Bukkit.player.location = new Location(nether, 5, 65, 5);
        // The x and z of 0.5 centre the player on block 0, 0.
        assertTrue(run("/rtp elsewhere", "wait 4").contains("[teleport] world_nether 0.5 65.0 0.5"));
    }

    @Test
    void tabCompletesTheFirstArgument() {
        Command rtp = Bukkit.plugin.getCommand("rtp");
        assertEquals(List.of("nether"), rtp.completer.onTabComplete(null, rtp, "rtp", new String[] {"NE"}));
        assertEquals(List.of(), rtp.completer.onTabComplete(null, rtp, "rtp", new String[] {"end", ""}));
    }

    @Test
    void reloadNeedsThePermissionAndRereadsBothFiles() throws Exception {
        assertEquals("[chat] §cYou do not have permission.", run("/rtpreload"));
        edit("lang.yml", "Configuration and languages reloaded!", "Done");
        edit("config.yml", "world_the_end", "missing");
        assertEquals("[chat] §aDone", run("perm simplertp.reload", "/rtpreload"));
        assertTrue(run("/rtp end", "wait 4").endsWith("Target world not found."));
    }

    @Test
    void updateCheckLogsANewerVersionOrAWarning() throws Exception {
        awaitLog("Version 1.1.0 is out; this is 1.0.0.");
        // A restart pointed at an address that cannot be reached must log the warning.
        start("http://127.0.0.1:1");
        awaitLog("Could not check for updates");
    }
}
