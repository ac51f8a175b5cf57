package app.ui;

/**
 * Replaces the names of known filter values with their looked-up text.
 */
public class NameTranslator {
  public NameTranslator() {
  }

  /**
   * Only names listed in FILTER_NAMES are replaced. Any other input is returned as the same
   * instance, and named must not be null.
   */
  public NamedValue2 translate(final NamedValue2 named) {
    NamedValue2 result = named;
    final String key = named.getName();
    if (TournamentFilters.FILTER_NAMES.contains(key)) {
      final int value = named.getValue();
      final String name = FilterMessages.lookup(key);
      result = new NamedValue2(name, value);
    }
    return result;
  }
}
