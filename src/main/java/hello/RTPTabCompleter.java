/*
 * Offers the dimensions that start with the first argument, lower-cased first so "NE" gives
 * [nether], and nothing for any other argument count.
 */
package hello;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class RTPTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length != 1) return List.of();
        return List.of("overworld", "nether", "end").stream().filter(t -> t.startsWith(args[0].toLowerCase())).toList();
    }
}
