/*
 * Checks house points signs. A sign whose first line names a house in brackets, in any case,
 * becomes a coloured points sign only when its writer holds Aparecium.signcreate. The ticks
 * rewrite the totals and drop signs that are gone, as the saved House.bin shows.
 */
package com.galranor.aparecium;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignTest extends PluginServer {

	@Test
	public void aHouseSignShowsItsPointsOnlyWithPermission() throws Exception {
		// raw keeps the colour codes, so the assertions can check each house's colour.
		String out = raw("perm Ann Aparecium.signcreate", "join Ann", "join Bob", "Ann sign 1 64 1 [gryffindor]", "look 1 64 1",
				"Ann sign 2 64 1 [HUFFLEPUFF]", "look 2 64 1", "Ann sign 3 64 1 Hello|[Slytherin]", "look 3 64 1",
				"Bob sign 4 64 1 [Ravenclaw]", "look 4 64 1");
		assertHas(out, "[look] SIGN_POST | \u00a74Gryffindor | \u00a74Points: | \u00a740 | \n",
				"[look] SIGN_POST | \u00a76Hufflepuff | \u00a76Points: | \u00a760 | \n",
				"[look] SIGN_POST | Hello | [Slytherin] |  | \n", "[look] SIGN_POST | [Ravenclaw] |  |  | \n");
		stop();
		// Only the two signs written with the node are saved.
		assertEquals(2, savedHouse().getPointsSigns().size());
	}

	@Test
	public void theTicksRewriteTheTotalsAndDropWhatIsNoLongerASign() throws Exception {
		run("perm Ann Aparecium.signcreate", "perm Ann Aparecium.add.slytherin", "join Ann", "Ann sign 1 64 1 [Slytherin]",
				"Ann sign 2 64 1 [Ravenclaw]", "Ann /apoints add s 7", "break 2 64 1", "tick 20");
		// Slytherin's line shows 7 after the ticks.
		assertHas(raw("look 1 64 1"), "| \u00a727 |");
		stop();
		assertEquals(1, savedHouse().getPointsSigns().size());
	}
}
