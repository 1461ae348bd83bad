/*
 * Checks that CommandManager runs the command whose identifier matches the label and first words
 * longest, as whole words in any case, and passes it only the words after that identifier.
 */
package commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.command.CommandSender;
import org.junit.Test;

public class CommandManagerTest {
	private static class Probe extends Commands {
		String[] ran;

		Probe(String... ids) {
			super(null);
			maxArgs = 9;
			for (String id : ids) {
				identifiers.add(id);
			}
		}

		@Override
		public void execute(CommandSender sender, String[] args) {
			ran = args;
		}
	}

	@Test
	public void theLongestIdentifierMatchedAsWholeWordsInAnyCaseWins() {
		Probe points = new Probe("points"), set = new Probe("pts", "points set");
		CommandManager manager = new CommandManager();
		manager.addCommand(points);
		manager.addCommand(set);
		CommandSender sender = message -> { };
		// "pointsx" is not the whole word "points", so points does not run.
		manager.dispatch(sender, null, "pointsx", new String[] { "set", "g" });
		assertNull(points.ran);
		manager.dispatch(sender, null, "POINTS", new String[] { "Set", "g", "5" });
		assertNull(points.ran);
		assertArrayEquals(new String[] { "g", "5" }, set.ran);
		// "settle" only begins with "set", so "points set" does not match and points gets both
		// words.
		manager.dispatch(sender, null, "points", new String[] { "settle", "g" });
		assertArrayEquals(new String[] { "settle", "g" }, points.ran);
	}
}
