package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Type safe enumeration of currencies: real or play.
 */
public class AccountType extends IndexedItem {
	/** Represents real currency. */
	public static final AccountType REAL = new AccountType("REAL", "x", true);

	/** Represents VIP play currency. */
	public static final AccountType VIP = new AccountType("VIP", "VIP", false);

	/** Represents FUN play currency. */
	public static final AccountType FUN = new AccountType("FUN", "FUN", false);

	private static final AccountType[]
	VALUES_ARRAY = {REAL, VIP, FUN};


	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	private final boolean realMoney;
	private final String fallbackName;


	public AccountType(String name, String defaultLabel, boolean realMoney) {
		super(name);
		this.realMoney = realMoney;
		fallbackName = defaultLabel;
	}


	/**
	 * Returns a user readable label representation of this currency.
	 * 
	 * @return message representation
	 */
	public String getLabel() {
		if (this == REAL) return Labels.getRealMoneyLabel();
		return fallbackName;
	}

	/**
	 * Reads currency from input stream. 
	 * 
	 * @param in data input stream
	 * @return <b>Currency</b>
	 * @throws IOException if an I/O error occurs
	 */
	public static AccountType read(DataInputStream in) throws IOException {
		return (AccountType) readIndexed(in, VALUES);
	}

	public final List getList() {
		return VALUES;
	}

	public boolean isRealMoney() {
		return realMoney;
	}

	public boolean isReal() {
		return this == REAL;
	}
}
