package me.pelrador.commands;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Test;
import standin.StandInServer;

/** Runs /troll on the stand-in server, with the plug-in loaded through its plugin.yml, and reads what is printed. */
public class TrollCommandTest
{
	/**
	 * What Alice sees ahead of each troll reply: her sendMessage tag, then the prefix.
	 */
	private static final String TROLL = "[Alice] &8[&cTroll&8] ";

	/** Lines typed after Alice (an operator), Bob (at yaw 90) and Carol (at yaw 180, facing north) join; what they print. */
	private List<String> run(String... lines) throws Exception
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// A new server per call also replaces Bukkit's static server, so no state carries over
		// between runs.
		StandInServer server = new StandInServer(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		// Reads plugin.yml through this class loader, registers its commands and enables the main
		// class.
		server.load(getClass().getClassLoader());
		// Players join in order of first mention: Alice at x 0 yaw 0, Bob at x 10 yaw 90, Carol at
		// x 20 yaw 180.
		server.input("op Alice");
		server.input("Bob: hi");
		server.input("Carol: hi");
		// Drops the join lines so that only the output of the given lines is returned.
		buffer.reset();
		for (String line : lines){
			server.input(line);
		}
		return buffer.toString(StandardCharsets.UTF_8).lines().toList();
	}

	/** The lines expected, '&' codes as the section sign that players see. */
	private static List<String> lines(String... lines)
	{
		return Stream.of(lines).map(line -> line.replace('&', '\u00a7')).toList();
	}

	@Test
	public void helpListsTheSubcommands() throws Exception
	{
		// A bare /troll from Alice gets the help, each line tagged with her name.
		assertEquals(lines(Stream.of("&8&m----------------------------", "&c&l        Troll Commands", "&e/troll slap <player>",
				"&e/troll superslap <player>", "&e/troll fakeop <player>", "&e/troll fakejoin <player>", "&e/troll fakeleave <player>",
				"&e/troll strip <player>", "&e/troll chat <player> <message>", "&e/troll lightning <player>", "&e/troll tp <player>",
				"&e/troll tphere <player>", "&e/troll broadcast <message>", "&c        Made by SampleDev", "&8&m----------------------------")
				.map(line -> "[Alice] " + line).toArray(String[]::new)), run("Alice: /troll"));
	}

	@Test
	public void playerWhoIsNotAnOperatorIsRefused() throws Exception
	{
		assertEquals(lines("[Bob] &cYou do not have permission to this command!"), run("Bob: /troll slap Carol"));
	}

	@Test
	public void slapPushesTheTargetBackwards() throws Exception
	{
		// Carol faces north, direction z -1; the expected +2.0 z is that reversed and doubled, so
		// she is pushed back south.
		assertEquals(lines("Carol velocity set to 0.0, 0.0, 2.0", TROLL + "&ePlayer &cCarol &ehas been slapped."), run("Alice: /troll slap Carol"));
	}

	@Test
	public void superslapAndAnyOtherWordPushHarder() throws Exception
	{
		// The second case expects "poke" to act as superslap and "car" to reach Carol by name
		// prefix, while the reply echoes the name as typed.
		assertEquals(lines("Carol velocity set to 0.0, 0.0, 5.0", TROLL + "&ePlayer &cCarol &ehas been super slapped.",
				"Carol velocity set to 0.0, 0.0, 5.0", TROLL + "&ePlayer &ccar &ehas been super slapped."),
				run("Alice: /troll superslap Carol", "Alice: /troll poke car"));
	}

	@Test
	public void fakeopIsSeenByTheTargetAlone() throws Exception
	{
		assertEquals(lines("[Bob] &7[&7&oAlice&7: &7&oOpped &7&oBob&7]", TROLL + "&ePlayer &cBob &ehas been fake opped."), run("Alice: /troll fakeop Bob"));
	}

	@Test
	public void fakejoinBroadcastsAnyName() throws Exception
	{
		// Zed never joined, yet the join line is broadcast.
		assertEquals(lines("[broadcast] &eZed &ejoined the game", TROLL + "&ePlayer &cZed &ehas fake joined."), run("Alice: /troll fakejoin Zed"));
	}

	@Test
	public void fakeleaveBroadcastsAnyName() throws Exception
	{
		assertEquals(lines("[broadcast] &eZed &eleft the game", TROLL + "&ePlayer &cZed &ehas fake left."), run("Alice: /troll fakeleave Zed"));
	}

	@Test
	public void stripEmptiesTheArmourSlots() throws Exception
	{
		assertEquals(lines("Bob boots set to null", "Bob chestplate set to null", "Bob helmet set to null", "Bob leggings set to null",
				TROLL + "&ePlayer &cBob &ehas been stripped."), run("Alice: /troll strip Bob"));
	}

	@Test
	public void chatMakesTheTargetSayTheMessageButRunNoCommand() throws Exception
	{
		// The second message starts with "/", which Bob's chat would run as his own command, so it
		// must be refused with nothing printed for Bob.
		assertEquals(lines("<Bob> hello there", TROLL + "&ePlayer &cBob &ehas been forced to say hello there.",
				TROLL + "&cYou cannot force a player to run a command!"),
				run("Alice: /troll chat Bob hello there", "Alice: /troll chat Bob /troll fakeop Alice"));
	}

	@Test
	public void lightningStrikesAtTheTarget() throws Exception
	{
		// The expected strike point is Bob's join location.
		assertEquals(lines("lightning strikes at 10.0, 64.0, 0.0 (yaw 90.0, pitch 0.0)", TROLL + "&ePlayer &cBob &ehas been striked by lightning."),
				run("Alice: /troll lightning Bob"));
	}

	@Test
	public void tpMovesTheSenderToTheTargetAndRefusesTheConsole() throws Exception
	{
		// The second line has no player name, so the console sends it.
		assertEquals(lines(TROLL + "&eYou have teleported to &cBob&e.", "Alice teleported to 10.0, 64.0, 0.0 (yaw 90.0, pitch 0.0)",
				"[CONSOLE] &8[&cTroll&8] &cOnly players can use this command!"), run("Alice: /troll tp Bob", "/troll tp Bob"));
	}

	@Test
	public void tphereMovesTheTargetToTheSenderAndRefusesTheConsole() throws Exception
	{
		// Bob lands on Alice's location, x 0 yaw 0.
		assertEquals(lines(TROLL + "&ePlayer &cBob &ehas been teleported to you.", "Bob teleported to 0.0, 64.0, 0.0 (yaw 0.0, pitch 0.0)",
				"[CONSOLE] &8[&cTroll&8] &cOnly players can use this command!"), run("Alice: /troll tphere Bob", "/troll tphere Bob"));
	}

	@Test
	public void broadcastSendsEveryWord() throws Exception
	{
		assertEquals(lines("[broadcast] &8(&cBroadcast&8) &ehi all there"), run("Alice: /troll broadcast hi all there"));
	}

	@Test
	public void missingOrOfflinePlayerIsReportedAndNothingHappens() throws Exception
	{
		// Each subcommand with no argument, broadcast included, must reply with the prompt alone.
		for (String word : "slap superslap fakeop fakejoin fakeleave strip chat lightning tp tphere broadcast".split(" ")){
			assertEquals(lines(TROLL + "&cPlease specify a player!"), run("Alice: /troll " + word));
		}
		// fakejoin, fakeleave and broadcast are left out because they take any name or text rather
		// than an online player.
		for (String word : "slap superslap fakeop strip chat lightning tp tphere".split(" ")){
			assertEquals(lines(TROLL + "&cPlayer &cZed &cnot found!"), run("Alice: /troll " + word + " Zed"));
		}
	}
}
