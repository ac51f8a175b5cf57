/*
 * Callbacks for showing or hiding a table view and updating its title, status, message and player
 * info.
 */
package app.ui;

public interface TableViewListener
{
   public void showTitle(String title);

   public void showStatus(String status);

   public void showMessage(String message);

   public void showPlayerInfo(NamedValue pi);

   public void show();

   public void hide();
}
