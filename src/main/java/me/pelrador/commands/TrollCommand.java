/*
 * Runs the "troll" command, a set of pranks that a sender with the troll.use permission plays on
 * online players. The first argument picks the prank by case-insensitive match in a chain of if
 * blocks, and the second argument names the target. Each branch checks its argument count,
 * resolves the target where it needs a live player, applies an effect or broadcasts a fake chat
 * line, and then confirms to the sender. The two helpers at the end join the trailing arguments
 * into one message string. Every path returns true, so Bukkit never prints the command's usage
 * text.
 */
package me.pelrador.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so one instance can serve every call and no state carries over between
 * commands.
 */
public class TrollCommand implements CommandExecutor 
{
	/**
	 * Returns true on every path, including the error messages, so errors are reported by its own
	 * messages and not by Bukkit's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// When this executor is called for a command of another name, nothing is sent and the
		// method still returns true.
		if (command.getName().equalsIgnoreCase("troll")){
			// The permission check runs before any argument is read, so a sender without
			// permission never sees the help list.
			if (!sender.hasPermission("troll.use")){
				sender.sendMessage(ChatColor.RED + "You do not have permission to this command!");
				return true;
			}
			// With no subcommand the sender gets the help list, and the method returns before
			// args[0] is read.
			if (args.length == 0){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m----------------------------"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&l        Troll Commands"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll slap <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll superslap <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll fakeop <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll fakejoin <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll fakeleave <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll strip <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll chat <player> <message>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll lightning <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll tp <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll tphere <player>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/troll broadcast <message>"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c        Made by SampleDev"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m----------------------------"));
				return true;
			}
			// Sends only to the target a line styled like the server's op notice, with the sender
			// named as the one who opped. No operator status is granted.
			if (args[0].equalsIgnoreCase("fakeop")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				// Returns null when no online player matches args[1]. The confirmation echoes
				// args[1] as typed, not the matched player's name.
				Player target = sender.getServer().getPlayer(args[1]);

				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				target.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7[&7&o" + sender.getName() + "&7: &7&oOpped &7&o" + target.getName() + "&7]"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been fake opped."));
				return true;
			}
			if (args[0].equalsIgnoreCase("fakejoin")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}

				// Looks up no player, so any name works, even one that is not online. Because the
				// name goes through translateAlternateColorCodes, any & codes in it are shown as
				// colors.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&e" + args[1] + " &ejoined the game"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas fake joined."));
				return true;
			}

			if (args[0].equalsIgnoreCase("slap")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));

					return true;
				}
				Player target = sender.getServer().getPlayer(args[1]);

				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				// getDirection is the unit vector the target faces, pitch included, so
				// multiply(-2) pushes them backwards at speed 2. For example, a target looking
				// straight down, (0,-1,0), gets (0,2,0) and is thrown upward.
				target.setVelocity(target.getLocation().getDirection().multiply(-2));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been slapped."));
				return true;
			}
			if (args[0].equalsIgnoreCase("tp")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				Player target = sender.getServer().getPlayer(args[1]);

				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				// The target lookup runs before this check, so the console gets "not found" for a
				// bad name before it gets the players-only message.
				if (!(sender instanceof Player)){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cOnly players can use this command!"));
					return true;
				}
				Player p = (Player)sender;
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &eYou have teleported to &c" + args[1] + "&e."));
				// Moves the sender to the target's full location, so the sender also takes on the
				// target's facing.
				p.teleport(target.getLocation());
				return true;
			}
			if (args[0].equalsIgnoreCase("tphere")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				Player target = sender.getServer().getPlayer(args[1]);

				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				if (!(sender instanceof Player)){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cOnly players can use this command!"));
					return true;
				}
				Player p = (Player)sender;
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been teleported to you."));
				// The reverse of tp: the target is moved to the sender and takes on the sender's
				// facing.
				target.teleport(p.getLocation());
				return true;
			}
			if (args[0].equalsIgnoreCase("broadcast")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				// Joins everything after "broadcast" into the text and translates & codes across
				// the whole line. For example, "/troll broadcast &aHello all" sends a green "Hello
				// all" after the prefix.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&8(&cBroadcast&8) &e" + broadcastMessage(args)));
				return true;
			}

			if (args[0].equalsIgnoreCase("fakeleave")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				// Like fakejoin, this takes any name without a lookup and prints a "left the game"
				// line to all online players.
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&e" + args[1] + " &eleft the game"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas fake left."));
				return true;
			}
			if (args[0].equalsIgnoreCase("lightning")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				Player target = sender.getServer().getPlayer(args[1]);
				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				// Strikes the target's location with real lightning, so the target takes its
				// normal damage.
				target.getWorld().strikeLightning(target.getLocation());
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been striked by lightning."));
				return true;
			}
			if (args[0].equalsIgnoreCase("strip")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				Player target = sender.getServer().getPlayer(args[1]);
				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				// Setting each armor slot to null removes the item outright. It is not dropped or
				// moved into the inventory, and empty slots stay empty.
				target.getInventory().setBoots(null);
				target.getInventory().setChestplate(null);
				target.getInventory().setHelmet(null);
				target.getInventory().setLeggings(null);
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been stripped."));
				return true;
			}
			if (args[0].equalsIgnoreCase("chat")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				Player target = sender.getServer().getPlayer(args[1]);
				if (target == null){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
					return true;
				}
				// The target sends the text as if they had typed it. Text that starts with "/" is
				// refused, as it would run as a command with the target's permissions.
				String message = message(args);
				if (message.startsWith("/")){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cYou cannot force a player to run a command!"));
					return true;
				}
				// chat() makes the target send the message as normal chat, under the target's
				// name.
				target.chat(message);
				// The whole message is echoed back to the sender; it is "" when no message words were
				// given.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been forced to say " + message + "."));
				return true;
			}
			if (args[0].equalsIgnoreCase("fakejoin")){
				if (args.length == 1){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));
					return true;
				}
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&e" + args[1] + "&ejoined the game"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been fake opped."));
				return true;
			}											
			if (args[0].equalsIgnoreCase("superslap")){
			}
			// Any other subcommand is handled as a superslap
			if (args.length == 1){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlease specify a player!"));

				return true;
			}
			Player target = sender.getServer().getPlayer(args[1]);

			if (target == null){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &cPlayer &c" + args[1] + " &cnot found!"));
				return true;
			}
			// Works the same as slap but with -5, so the push is 2.5 times as strong. A target
			// facing (1,0,0) gets velocity (-5,0,0).
			target.setVelocity(target.getLocation().getDirection().multiply(-5));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&cTroll&8] &ePlayer &c" + args[1] + " &ehas been super slapped."));
			return true;
		}
		// Reached only when the command name is not "troll".
		return true;
	}

	/**
	 * Joins args from index 2 on with single spaces, then trims the trailing one. For example,
	 * ["chat","Bob","hi","there"] gives "hi there", and with only two args the loop never runs, so
	 * the result is "".
	 */
	public String message(String[] args){
		StringBuilder builder = new StringBuilder();

		for (int i = 2; i < args.length; ++i){
			builder.append(args[i]);
			builder.append(" ");
		}

		return builder.toString().trim();
	}
	
	/**
	 * Same as message but starts at index 1, so only the subcommand word is skipped. For example,
	 * ["broadcast","Server","restart"] gives "Server restart".
	 */
	public String broadcastMessage(String[] args){
		StringBuilder builder = new StringBuilder();

		for (int i = 1; i < args.length; ++i){
			builder.append(args[i]);
			builder.append(" ");
		}

		return builder.toString().trim();
	}
}
