/*
 * Checks the client's value types. Amount2 and Money must survive a write and a read through data
 * streams, and HandText and TableSlot must turn amounts and slots into text. Money must format by
 * AccountType, and Money and EntryFee must tell zero, positive and free apart. Each test compares
 * against fixed strings or against the values it wrote.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.junit.Test;

public class ValueTypesTest {
    static {
        // Set once when the class loads, so any formatting that follows the default locale uses US
        // separators, as in "1,234.56".
        Locale.setDefault(Locale.US);
    }

    @Test
    public void packedAmountsReadBackTheSameCents() throws IOException {
        // {cents, encoding form (top 3 bits of the first byte)}: whole dollars, table value, cents,
        // dollars, 3 bytes of cents, 3 bytes of dollars, 4 bytes, 6 bytes
        long[][] cases = { { 3100, 0 }, { 25, 1 }, { -1234, 2 }, { -100, 3 }, { 409500, 3 }, { -1048575, 4 },
                { 104857500, 5 }, { -104857500, 5 }, { 268435455, 6 }, { -200000001, 6 }, { -99999999999L, 7 } };
        for (int i = 0; i < cases.length; i++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            Amount2.ofCents(cases[i][0]).write(new DataOutputStream(bytes));
            // The mask undoes the byte's sign. A first byte of 0xE0 is -32, which shifts to -1
            // without the mask but to form 7 as 224 >> 5, and 0x65 gives 101 >> 5 = 3.
            assertEquals("form of " + cases[i][0], cases[i][1], (bytes.toByteArray()[0] & 255) >> 5);
            // The stream constructor must give back the same cents, so every form decodes what it
            // encodes.
            assertEquals(cases[i][0], new Amount2(read(bytes)).getCents());
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new Money(AccountType.VIP, Amount2.ofCents(-1050)).write(new DataOutputStream(bytes));
        // assertEquals compares with Money.equals, so both the type and the negative amount must
        // come back.
        assertEquals(new Money(AccountType.VIP, Amount2.ofCents(-1050)), new Money(read(bytes)));
    }

    @Test
    public void handTextFormatsAmountsAndGames() {
        HandText text = new HandText();
        // With 1, whole amounts drop their decimals but 1050 keeps them. With 2, even 1000 prints
        // two decimals.
        assertEquals("10", text.formatAmount(Amount2.ofCents(1000), 1));
        assertEquals("10.50", text.formatAmount(Amount2.ofCents(1050), 1));
        assertEquals("10.00", text.formatAmount(Amount2.ofCents(1000), 2));
        assertEquals("\u20AC1,234.56", text.formatAmount(Amount2.ofCents(123456), 1, true));

        TableSlot holdem = new TableSlot(1, 1, 5, Amount2.ofCents(200), Amount2.ZERO, 8);
        assertEquals("texas hold'em no limit \u20AC 1/2", holdem.toString());
        assertEquals("Hold'em NL", HandText.formatGameString(holdem, "NL"));
        TableSlot omaha = new TableSlot(2, 1, 4, Amount2.ofCents(50), Amount2.ofCents(10), 8);
        // The stakes follow the amount passed: 50 cents gives 0.25/0.50, while 400 cents on the
        // fixed stud slot gives 4/8.
        assertEquals("Omaha High Pot Limit 0.25/0.50 and 0.10 Ante", HandText.formatGameString(omaha, "NNLLSS"));
        TableSlot funStud = new TableSlot(6, 3, 1, Amount2.ofCents(400), Amount2.ofCents(50), 8);
        assertEquals("7-Stud Fixed Fun 4/8", HandText.formatGameString(funStud, "NLMMS"));
    }

    @Test
    public void moneyIsFormattedByAccountType() {
        assertEquals("\u20AC10", money(AccountType.REAL, 1000).getText());
        assertEquals("-\u20AC10.50", money(AccountType.REAL, -1050).getText());
        assertEquals("\u20AC10.00", money(AccountType.REAL, 1000).formatStyled(DecimalDisplayMode.ALWAYS_TO_DECIMALS));
        assertEquals("10.50", money(AccountType.REAL, 1050).formatStyled(DecimalDisplayMode.TRUNCATE_EVEN_NO_CURRENCY));
        // VIP and FUN amounts put the type name after the number instead of a currency sign.
        assertEquals("10.50 VIP", money(AccountType.VIP, 1050).getText());
        assertEquals("10 FUN", money(AccountType.FUN, 1000).getText());
    }

    @Test
    public void moneyAndEntryFeesTellZeroFromPositive() {
        assertTrue(money(AccountType.REAL, 0).isZero());
        assertFalse(money(AccountType.REAL, 1000).isZero());
        assertTrue(money(AccountType.REAL, 1000).isPositive());
        assertFalse(money(AccountType.REAL, 0).isPositive());
        assertEquals("\u20AC10", Money.ZERO.plus(money(AccountType.REAL, 1000)).getText());

        assertTrue(new EntryFee().isFree());
        EntryFee cashOnly = new EntryFee(money(AccountType.REAL, 1000), 0, money(AccountType.REAL, 100), Money.TOKENS,
                Money.CHIPS, TimeWindow.EMPTY, false);
        assertFalse(cashOnly.isFree());
        assertEquals("\u20AC10+1", cashOnly.describe(PurchaseSide.CLIENT, false));
        try {
            // Only IllegalArgumentException is caught, so a fee that builds from a VIP amount of
            // 10.50 ends in fail.
            new EntryFee(Money.CHIPS, 0, Money.CHIPS, money(AccountType.VIP, 1050), Money.CHIPS, TimeWindow.EMPTY, false);
            fail("VIP points come whole");
        } catch (IllegalArgumentException e) {
        }
    }

    private static Money money(AccountType type, long cents) {
        return new Money(type, Amount2.ofCents(cents));
    }

    /**
     * toByteArray copies the buffer as it stands, so the reader starts at the first written byte.
     */
    private static DataInputStream read(ByteArrayOutputStream bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }
}
