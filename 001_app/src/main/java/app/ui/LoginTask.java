/*
 * Runs a login dialog and reports the outcome through public volatile fields, so another thread
 * can read result and userName after run finishes. Saved NAME and PASSWORD preferences prefill the
 * dialog. On login they are stored or cleared according to the remember option, and the
 * credentials are handed to AppHooks.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

public class LoginTask implements Runnable
{
   public volatile int result;
   public volatile String userName;
   public Component parent;
   public String title;


   public LoginTask(Component parent, String title)
   {
      this.title = title;
      this.parent = parent;
   }

   public void run()
   {
      // result stays 0 unless a later branch changes it: 1 after a login, 2 for register, and -1
      // if any exception is thrown.
      result = 0;
      AppHooks app = AppHooks.getInstance();

      try
      {
         UserPreferences pref = UserPreferences.getInstance();
         String rememberName = pref.getString("NAME");
         String rememberPass = pref.getString("PASSWORD");
         LoginDialog dialog = new LoginDialog(JOptionPane.getFrameForComponent(parent));

         // Prefill happens only when both saved values are non-null and non-empty; a saved name
         // without a password is ignored.
         if (rememberName != null && rememberPass != null && 
             rememberName.compareTo("") != 0 && rememberPass.compareTo("") != 0)
         {
            dialog.setRememberPassword(true);
            dialog.setUserName(rememberName);
            dialog.setPassword(rememberPass);
         }

         dialog.setVisible(true);

         int choice = dialog.getResult();

         if (choice == 2)
         {
            result = 0;
         }

         userName = "";
         String password = "";

         // dialog result: 0 = login, -3 = cancel, -2 = register
         switch (choice)
         {
            case 0:
               userName = dialog.getUserName();
               password = dialog.getPassword();

               if (dialog.isRememberPassword())
               {
                  pref.setString("NAME", userName);
                  pref.setString("PASSWORD", password);
               }
               else
               {
                  // Unticking remember overwrites any saved name and password with empty strings.
                  pref.setString("NAME", "");
                  pref.setString("PASSWORD", "");
               }

               app.setCredentials(userName, password);
               result = 1;
               break;

            case -3:
               result = 0;
               break;

            case -2:
               result = 2;
               break;
         }

      }
      catch(Exception e)
      {
         result = -1;
      }
   }
}
