package app.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

	/* finds money in currency */
	public static Money findByKey(List list, AccountType tel) {
		// Currencies match by identity (==), not equals; returns the first match, or null when
		// none matches or the list is empty.
		for (Iterator it = list.iterator(); it.hasNext();) {
			Money cc = (Money) it.next();
			if (cc.getCurrency() == tel) {
				return cc;
			}
		}
		return null;
	}

	/**
	 * Sort collection by currency, then by amount.
	 * 
	 * @param list
	 *            the collection
	 */
	public static void sortByKey(List list) {
		Collections.sort(list, new Comparator<Money>() {
			public int compare(Money c1, Money c2) {
				// Currencies order by their toString text; only equal text falls back to comparing
				// amounts.
				int c = (c1.getCurrency().toString())
						.compareTo(c2.getCurrency().toString());
				if (c == 0) {
					c = c1.compareAmount(c2);
				}
				return c;
			}
		});
	}

	/* checks that every entry of needle is covered by haystack in the same currency */
	public static boolean containsAll(final List haystack, final List needle) {
		// An empty needle yields true. Each needle entry is checked only against the first
		// haystack entry of its currency, and fails if its amount is larger.
		for (Iterator it = needle.iterator(); it.hasNext();) {
			Money cc = (Money) it.next();
			Money first = findByKey(haystack, cc.getCurrency());
			if (first == null) {
				return false;
			}
			if ( cc.compareAmount(first) > 0) {
				return false;
			}
		}
		return true;
	}
}
