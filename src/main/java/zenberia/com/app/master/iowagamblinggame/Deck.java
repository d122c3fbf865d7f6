/*
 * Holds the state of one card deck: its id, the last card's value and a running total, plus a draw
 * method that prints and returns a random signed dollar amount.
 */
package zenberia.com.app.master.iowagamblinggame;

import java.util.ArrayList;
import java.util.Random;

public class Deck {
    ArrayList<String> cards = new ArrayList<>();
    /**
     * Static, so every Deck instance reads and writes this one shared counter.
     */
    static int amountOfMoney = 0;
    /**
     * Stays null until setDeckId is called, even though the letter labels below are set.
     */
    String deckId;
    int currTotal = 0;
    int prevValue = 0;
    boolean isDeckEmpty = false;
    String deckIdA = "A";
    String deckIdB = "B";
    String deckIdC = "C";
    String deckIdD = "D";

    // Returns an amount from 50 to 2040 in steps of 10, negated about half the time
    int randomizeDeck() {
        Random rand = new Random();

        int randomNum = rand.nextInt(200) + 5;
        randomNum *= 10;

        int randomNum2;
        // Gives 0 to 9: values 0–4 keep the sign and 5–9 flip it, so a draw of 7 turns 300 into
        // -300.
        randomNum2 = rand.nextInt(10) + 0;

        System.out.println(randomNum2);

        if(randomNum2 < 5) {
            randomNum *= 1;
        }
        else {
            randomNum *= -1;
        }

        System.out.println("Random number: $" + randomNum);

        return randomNum;
    }

    /**
     * Stores the last card's value; setTotal keeps the running total apart.
     */
    public void setPrevValue(int prev) {
        this.prevValue = prev;
    }

    public void setTotal(int total) {
        this.currTotal = total;
    }

    int getPrevValue() {
        return this.prevValue;
    }

    int getTotal() {
        return this.currTotal;
    }

    String getDeckId() {
        return this.deckId;
    }

    void setDeckId(String deckId) {
        this.deckId = deckId;
    }
}
