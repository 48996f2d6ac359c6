// Stand-in for a Minecraft server, which is not rebuilt here: it loads plug-ins through their plugin.yml,
// has players or the console type the lines read from standard input and prints everything that happens.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

/** A server with a single world, which it is itself. */
public class StandInServer implements Server, World
{
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	/** The server's console, which holds every permission. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message)
		{
			out.println("[CONSOLE] " + message);
		}

		public Server getServer()
		{
			return StandInServer.this;
		}

		public String getName()
		{
			return "CONSOLE";
		}

		public boolean hasPermission(String name)
		{
			// Bukkit's console lacks permissions that default to false, but this one holds them
			// all.
			return true;
		}
	};

	public StandInServer(PrintStream out)
	{
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Loads the plug-in jars named as arguments, then reads "op NAME", "NAME: TEXT" and console "/COMMAND" lines until the input ends. */
	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(System.out);
		for (String jar : args){
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, StandInServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;){
			server.input(line);
		}
	}

	/** Registers the commands of the plug-in whose plugin.yml the loader holds, then enables its main class. */
	public void load(ClassLoader loader) throws Exception
	{
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()){
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		((JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public void input(String line)
	{
		int colon = line.indexOf(": ");
		if (line.startsWith("op ")){
			player(line.substring(3)).op = true;
		} else if (line.startsWith("/")){
			dispatch(console, line.substring(1));
		} else if (colon > 0){
			player(line.substring(0, colon)).chat(line.substring(colon + 2));
		}
	}

	/** Runs a command line, given without its "/", as the sender's. */
	private void dispatch(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null){
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private StandInPlayer player(String name)
	{
		return players.computeIfAbsent(name, StandInPlayer::new);
	}

	/** The online player of that name ignoring case, else the one with the shortest name that starts with it. */
	public Player getPlayer(String name)
	{
		Player found = null;
		for (Player player : players.values()){
			String each = player.getName();
			if (each.equalsIgnoreCase(name)){
				return player;
			}
			if (each.toLowerCase().startsWith(name.toLowerCase()) && (found == null || each.length() < found.getName().length())){
				found = player;
			}
		}
		return found;
	}

	public int broadcastMessage(String message)
	{
		out.println("[broadcast] " + message);
		return players.size();
	}

	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	public LightningStrike strikeLightning(Location location)
	{
		out.println("lightning strikes at " + location);
		return new LightningStrike() {};
	}

	/** A player holds every permission while an operator and none otherwise. */
	private class StandInPlayer implements Player, PlayerInventory
	{
		private final String name;
		private Location location;
		private boolean op;

		StandInPlayer(String name)
		{
			int n = players.size();
			this.name = name;
			location = new Location(StandInServer.this, 10 * n, 64, 0, 90 * n, 0);
			out.println(name + " joined at " + location);
		}

		public String getName()
		{
			return name;
		}

		public Server getServer()
		{
			return StandInServer.this;
		}

		public boolean hasPermission(String permission)
		{
			// Unlike Bukkit, a non-operator here lacks even permissions that default to true.
			return op;
		}

		public void sendMessage(String message)
		{
			out.println("[" + name + "] " + message);
		}

		public void setVelocity(Vector velocity)
		{
			out.println(name + " velocity set to " + velocity);
		}

		public Location getLocation()
		{
			return location;
		}

		public boolean teleport(Location location)
		{
			this.location = location;
			out.println(name + " teleported to " + location);
			return true;
		}

		public World getWorld()
		{
			return location.getWorld();
		}

		public PlayerInventory getInventory()
		{
			return this;
		}

		/** Text that starts with "/" runs as this player's command; other text is said in chat. */
		public void chat(String msg)
		{
			if (!msg.startsWith("/")){
				out.println("<" + name + "> " + msg);
				return;
			}
			dispatch(this, msg.substring(1));
		}

		public void setHelmet(ItemStack helmet)
		{
			armour("helmet", helmet);
		}

		public void setChestplate(ItemStack chestplate)
		{
			armour("chestplate", chestplate);
		}

		public void setLeggings(ItemStack leggings)
		{
			armour("leggings", leggings);
		}

		public void setBoots(ItemStack boots)
		{
			armour("boots", boots);
		}

		private void armour(String slot, ItemStack item)
		{
			out.println(name + " " + slot + " set to " + item);
		}
	}
}
