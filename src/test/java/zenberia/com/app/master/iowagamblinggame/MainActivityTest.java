/*
 * Robolectric tests that drive MainActivity through its on-screen controls and check the text,
 * images, score table and dialogs that result. Each test starts from a freshly launched activity,
 * then uses the draw helper to click a deck view and read back the amount it paid. The card value
 * sets can sit under any of the four deck labels. Tests therefore tell the sets apart by values
 * that only one set holds (A_ONLY, C_ONLY, -1250 for B) rather than by label. playToGameOver is
 * the shared path to the end-of-game dialog used by the two dialog tests.
 */
package zenberia.com.app.master.iowagamblinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Index 0 to 3 matches the letters in LABELS, so DECK_VIEWS[2] is the view captioned Deck C.
	 */
	private static final int[] DECK_VIEWS = {R.id.imageView, R.id.imageView2, R.id.imageView3, R.id.imageView4};
	private static final String LABELS = "ABCD";
	private static final List<Integer> A_ONLY = Arrays.asList(-150, -200, -300, -350);
	private static final List<Integer> C_ONLY = Arrays.asList(-25, -50, -75);

	private MainActivity activity;

	@Before
	public void launch() throws Exception
	{
		// The activity class is taken from the launcher intent, so the test runs whichever
		// MainActivity subclass the manifest launches; asSubclass throws if that class is not a
		// MainActivity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("zenberia.com.app.master.iowagamblinggame");
		Class<? extends MainActivity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class);
		activity = Robolectric.buildActivity(main, launcher).setup().get();
	}

	private String text(int id)
	{
		return String.valueOf(((TextView) activity.findViewById(id)).getText());
	}

	private int draw(int label)
	{
		shadowOf(activity.<View>findViewById(DECK_VIEWS[label])).checkedPerformClick();
		// Strips the "Amount: $" prefix and parses the rest, so "Amount: $-150" yields -150.
		return Integer.parseInt(text(R.id.amount).substring("Amount: $".length()));
	}

	private TableLayout table()
	{
		return (TableLayout) activity.findViewById(R.id.table_main);
	}

	private String cell(int row, int column)
	{
		// Row 0 is the header; columns are round number, money before the draw, decks A to D in
		// columns 2 to 5, and the total after the draw in column 6.
		return String.valueOf(((TextView) ((TableRow) table().getChildAt(row)).getChildAt(column)).getText()).trim();
	}

	/** Draws all 40 cards of a label; true when they were B's, the only deck with -1250, whose 40 cards sum to -3000. */
	private boolean hasBValues(int label)
	{
		boolean found = false;
		int sum = 0;
		for (int i = 0; i < 40; i++) {
			int amount = draw(label);
			// Any single -1250 marks the label as holding B's values; the sum check then confirms
			// that all 40 of its cards were B's.
			found |= amount == -1250;
			sum += amount;
		}
		if (found) {
			assertEquals(-3000, sum);
		}
		return found;
	}

	@Test
	public void launchShowsMainScreen()
	{
		assertEquals(1, table().getChildCount());
		assertEquals("Round No.", cell(0, 0));
		assertEquals("Deck D", cell(0, 5));
		for (int id : DECK_VIEWS) {
			assertTrue(activity.findViewById(id).isEnabled());
		}
		assertEquals("You have $200", text(R.id.howMuchMoneyYouHave));
		assertEquals("Total Cards Drawn: 0", text(R.id.roundNumber));
		assertEquals("No cards drawn yet", text(R.id.numOfCardsDrawn));
	}

	@Test
	public void drawingCardsKeepsARunningTotal()
	{
		int first = draw(2);
		assertEquals("1 out of 40 cards drawn from Deck C", text(R.id.numOfCardsDrawn));
		assertEquals("Total Cards Drawn: 1", text(R.id.roundNumber));
		assertEquals("Total: $" + (200 + first), text(R.id.total));
		assertEquals(2, table().getChildCount());
		assertEquals("1", cell(1, 0));
		// Column 1 holds the money before this draw, so the first row shows the starting 200.
		assertEquals("200", cell(1, 1));
		assertEquals(String.valueOf(first), cell(1, 4));
		// Only the drawn deck's column gets a value; column 2 (Deck A) stays blank on a Deck C
		// draw.
		assertEquals("", cell(1, 2));

		int second = draw(0);
		assertEquals("1 out of 40 cards drawn from Deck A", text(R.id.numOfCardsDrawn));
		assertEquals("Total: $" + (200 + first + second), text(R.id.total));
		assertEquals(String.valueOf(200 + first), cell(2, 1));
		assertEquals(String.valueOf(second), cell(2, 2));
		assertEquals(String.valueOf(200 + first + second), cell(2, 6));
	}

	@Test
	public void fortiethDrawEmptiesEveryDeckIncludingTheOneHoldingB()
	{
		int[] empties = {R.drawable.deckaempty_, R.drawable.deckbempty_};
		boolean emptiedB = false;
		// B's values may lie under C or D in a given game, so the test replays up to 40 games
		// until labels 0 or 1 turn out to hold them.
		for (int game = 0; game < 40 && !emptiedB; game++) {
			for (int label = 0; label < 2 && !emptiedB; label++) {
				emptiedB = hasBValues(label);
				ImageView deck = (ImageView) activity.findViewById(DECK_VIEWS[label]);
				// The assertions run even for a label that held B, so the emptied-deck image and
				// disabled view are checked on that game too.
				assertEquals("40  out of 40 cards drawn from Deck " + LABELS.charAt(label), text(R.id.numOfCardsDrawn));
				assertEquals(empties[label], shadowOf(deck.getDrawable()).getCreatedFromResId());
				assertFalse(deck.isEnabled());
			}
			// A draw from D after emptying A and B shows that the other decks still play and that
			// the counter restarts at 1 for the new deck.
			draw(3);
			assertEquals("1 out of 40 cards drawn from Deck D", text(R.id.numOfCardsDrawn));
			activity.findViewById(R.id.newGame).performClick();
		}
		assertTrue(emptiedB);
	}

	/** Draws 25 cards from each label and returns the labels that hold the original A and C values. */
	private int[] playToGameOver()
	{
		int holdsA = -1, holdsC = -1;
		for (int label = 0; label < 4; label++) {
			for (int i = 0; i < 25; i++) {
				// No dialog may appear before the 100th draw; the game-over dialog must come only
				// after 25 cards from each of the four labels.
				assertNull(ShadowDialog.getLatestDialog());
				int amount = draw(label);
				// These values occur only in A's set, so the label that produced one holds A's
				// cards this game.
				if (A_ONLY.contains(amount)) {
					holdsA = label;
				}
				if (C_ONLY.contains(amount)) {
					holdsC = label;
				}
			}
		}
		for (int id : DECK_VIEWS) {
			assertFalse(activity.findViewById(id).isEnabled());
		}
		return new int[] {holdsA, holdsC};
	}

	/** The code paints dialog text black, so the dialog's background must be light. */
	private void assertLight(Dialog dialog)
	{
		TypedValue background = new TypedValue();
		dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		// A luminance above 0.5 on the theme's colorBackground keeps black dialog text readable.
		assertTrue(Color.luminance(background.data) > 0.5f);
	}

	private CheckBox box(Dialog dialog, int label)
	{
		int[] boxes = {R.id.checkBox, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4};
		return (CheckBox) dialog.findViewById(boxes[label]);
	}

	@Test
	public void gameOverAcceptsTheCorrectPair()
	{
		int[] correct = playToGameOver();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertLight(dialog);
		assertEquals("Deck C", String.valueOf(box(dialog, 2).getText()));
		Button ok = (Button) dialog.findViewById(R.id.btok);
		// The pair of labels that held A's and C's values is the pair the dialog treats as
		// correct.
		box(dialog, correct[0]).setChecked(true);
		box(dialog, correct[1]).setChecked(true);
		ok.performClick();
		assertEquals("You chose the correct decks. Congratulations, you won the game!",
				String.valueOf(((TextView) dialog.findViewById(R.id.textView)).getText()));
		// After a verdict the boxes lock and OK turns into Finish, which then closes the dialog.
		assertFalse(box(dialog, 0).isEnabled());
		assertEquals("Finish", String.valueOf(ok.getText()));
		ok.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void gameOverAsksForTwoDecksThenNamesTheCorrectPair()
	{
		int[] correct = playToGameOver();
		// Sorted so the expected message lists the two decks in label order.
		Arrays.sort(correct);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Button ok = (Button) dialog.findViewById(R.id.btok);
		box(dialog, correct[0]).setChecked(true);
		ok.performClick();
		assertEquals("Please select 2 decks!", ShadowToast.getTextOfLatestToast());
		// A single checked box is rejected with a toast, and the dialog stays editable with the
		// button still reading OK.
		assertTrue(box(dialog, correct[0]).isEnabled());
		assertEquals("OK", String.valueOf(ok.getText()));

		// Picks the lowest label outside the correct pair, e.g. correct {0,1} gives 2 and correct
		// {1,3} gives 0.
		int other = 0;
		while (other == correct[0] || other == correct[1]) {
			other++;
		}
		box(dialog, other).setChecked(true);
		ok.performClick();
		assertEquals("The decks you chose are incorrect. The correct decks are Deck " + LABELS.charAt(correct[0])
				+ " and Deck " + LABELS.charAt(correct[1]) + ".",
				String.valueOf(((TextView) dialog.findViewById(R.id.textView)).getText()));
		assertEquals("Finish", String.valueOf(ok.getText()));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void howToPlayOpensTheRulesAndOkClosesThem()
	{
		activity.findViewById(R.id.howToPlay).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertLight(dialog);
		assertTrue(String.valueOf(((TextView) dialog.findViewById(R.id.howtoplaytext)).getText())
				.startsWith("The object of the game is to figure out which decks have the most amount of wins."));
		dialog.findViewById(R.id.btok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void scoresButtonTogglesTheTable()
	{
		Button scores = (Button) activity.findViewById(R.id.showScores);
		assertEquals("View Scores", String.valueOf(scores.getText()));
		scores.performClick();
		assertEquals("Hide Scores", String.valueOf(scores.getText()));
		assertEquals(View.VISIBLE, table().getVisibility());
		assertEquals("You have $200", text(R.id.howMuchMoneyYouHave));
		int drawn = draw(1);
		scores.performClick();
		assertEquals("View Scores", String.valueOf(scores.getText()));
		assertEquals(View.INVISIBLE, table().getVisibility());
		// The money line is refreshed when the table is hidden, so it shows 200 plus the card
		// drawn while the table was open.
		assertEquals("You have $" + (200 + drawn), text(R.id.howMuchMoneyYouHave));
	}

	@Test
	public void newGameRestoresTheStart()
	{
		// Forty draws empty D, then one A draw leaves the game part played before the reset.
		for (int i = 0; i < 40; i++) {
			draw(3);
		}
		draw(0);
		activity.findViewById(R.id.newGame).performClick();
		int[] images = {R.drawable.decka__, R.drawable.deckb__, R.drawable.deckc__, R.drawable.deckd__};
		for (int label = 0; label < 4; label++) {
			ImageView deck = (ImageView) activity.findViewById(DECK_VIEWS[label]);
			assertTrue(deck.isEnabled());
			assertEquals(images[label], shadowOf(deck.getDrawable()).getCreatedFromResId());
		}
		assertEquals("No cards drawn yet", text(R.id.numOfCardsDrawn));
		assertEquals("Total Cards Drawn: 0", text(R.id.roundNumber));
		assertEquals("Amount: $200", text(R.id.amount));
		assertEquals("Total: $200", text(R.id.total));
		assertEquals("You have $200", text(R.id.howMuchMoneyYouHave));
		// The header row is looked up as the last row after the reset, and the first new round is
		// expected directly beneath it.
		int header = table().getChildCount() - 1;
		assertEquals("Round No.", cell(header, 0));

		int first = draw(3);
		assertEquals("1 out of 40 cards drawn from Deck D", text(R.id.numOfCardsDrawn));
		assertEquals("1", cell(header + 1, 0));
		assertEquals(String.valueOf(200 + first), cell(header + 1, 6));
	}

	@Test
	public void quitSaysGoodbyeAndExits()
	{
		// Starts at -1 so a 0 proves that System.exit was actually called with status 0.
		final int[] status = {-1};
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// An empty checkPermission lets every other check pass, including restoring the
			// previous manager in finally.
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops the exit so the JVM running the tests survives and the click
				// returns through the catch below.
				throw new SecurityException("exit " + code);
			}
		});
		try {
			activity.findViewById(R.id.quit).performClick();
		} catch (SecurityException expected) {
			// System.exit was called and stopped here.
		} finally {
			System.setSecurityManager(previous);
		}
		assertEquals(0, status[0]);
		// The goodbye toast must have been shown before the exit call.
		assertEquals("Thanks for playing!", ShadowToast.getTextOfLatestToast());
	}
}
