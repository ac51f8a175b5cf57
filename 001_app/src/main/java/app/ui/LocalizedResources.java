/*
 * Pairs a text bundle and an icon bundle for one locale, both named from the package plus the
 * name, with "Images" added for icons, e.g. "app.ui" and "Lobby" give "app.ui.Lobby" and
 * "app.ui.LobbyImages".
 */
package app.ui;

import java.util.Locale;

import javax.swing.Icon;

public class LocalizedResources {
   private final LocalizedBundle textResources;
   private final LocalizedIcons imageResources;

   public LocalizedResources(String name, String basePackage, Locale locale) {
      this.textResources = new LocalizedBundle(basePackage + '.' + name, locale);
      this.imageResources = new LocalizedIcons(basePackage + '.' + name + "Images", locale);
   }

   public Icon getIcon(String key) {
      return this.imageResources.getIcon(key);
   }

   public String getText(String key) {
      return this.textResources.getText(key);
   }
}
