/*
 * Holds the lobby's table filter choices and decides whether a table, described by a service
 * registry, passes them. Game type, money type and the hide flags live here; rules, limits and
 * stakes are delegated to one TableSettings per selectable game type, and the active one switches
 * with the game type. Each change is broadcast as a ContextPanel naming the filter that changed,
 * and changes raised by the settings objects are forwarded to the same listeners.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;

public class TableOptions extends ConditionCheck implements ScalableMarker
{
   /**
    * Keyed by Feature, with one TableSettings for each selectable game type, all created in the
    * constructor.
    */
   private HashMap presenters = new HashMap();
   private Feature gameType;
   private GameType2 moneyType;
   private boolean hideFullTables;
   private boolean hideEmptyTables;

   // presenter of the table values for the currently selected game type
   private TableSettings activePresenter;

   /**
    * Creates one presenter per selectable game type and selects the default game and money type.
    */
   public TableOptions()
   {
      for (Feature r : (List<Feature>) Feature.getSelectable())
      {
         TableSettings presenter = new TableSettings();
         // Each settings object reports to this instance, so its changes arrive in handleEvent and
         // are fired again.
         presenter.addListener(this);
         presenters.put(r, presenter);
      }
      gameType = Feature.getDefault();
      moneyType = GameType2.getDefault();
      hideFullTables = false;
      hideEmptyTables = false;
      activePresenter = (TableSettings) presenters.get(gameType);
   }

   /**
    * Re-announces every filter: one notification for each of the four values held here, then the
    * active settings object fires for its own values.
    */
   public void refresh()
   {
      notifyChange(TableFilter2.GAME_RULE_TYPE);
      notifyChange(TableFilter2.IS_FUN_MONEY);
      notifyChange(TableFilter2.HIDE_FULL_TABLES);
      notifyChange(TableFilter2.HIDE_EMPTY_TABLES);

      activePresenter.fireAllChanged();
   }

   public void stop()
   {
      activePresenter.resetDefaults();
   }

   public final boolean isHideEmptyTables()
   {
      return hideEmptyTables;
   }

   /**
    * Setters here fire only on an actual change, so setting the current value sends nothing.
    */
   public final void setHideEmptyTables(boolean hide)
   {
      if (hideEmptyTables != hide)
      {
         hideEmptyTables = hide;
         notifyChange(TableFilter2.HIDE_EMPTY_TABLES);
      }
   }

   public final boolean isHideFullTables()
   {
      return hideFullTables;
   }

   public final void setHideFullTables(boolean value)
   {
      if (hideFullTables != value)
      {
         hideFullTables = value;
         notifyChange(TableFilter2.HIDE_FULL_TABLES);
      }
   }

   public final Feature getGameType()
   {
      return gameType;
   }

   /**
    * Compared by identity. Fires ALL because rules, limits and stakes now come from a different
    * settings object.
    */
   public final void setGameType(Feature revision)
   {
      if (gameType != revision)
      {
         activePresenter = (TableSettings) presenters.get(revision);
         gameType = revision;

         notifyChange(TableFilter2.ALL);
      }
   }

   public final GameType2 getMoneyType()
   {
      return moneyType;
   }

   public final boolean isFunMoney()
   {
      return moneyType == GameType2.THREE;
   }

   public final void setFunMoney(boolean value)
   {
      GameType2 type = value ? GameType2.THREE : GameType2.ONE;

      if (!moneyType.equals(type))
      {
         moneyType = type;
         notifyChange(TableFilter2.IS_FUN_MONEY);
      }
   }

   /**
    * Rules, limits and stakes read the active settings' limit, stake and table size respectively.
    */
   public Rank getRules()
   {
      return activePresenter.getLimit();
   }

   public void setRules(Rank rules)
   {
      activePresenter.setLimit(rules);
   }

   public Position getLimits()
   {
      return activePresenter.getStake();
   }

   public void setLimits(Position limits)
   {
      activePresenter.setStake(limits);
   }

   public SeatConstant getStakes()
   {
      return activePresenter.getTableSize();
   }

   public void setStakes(SeatConstant stakes)
   {
      activePresenter.setTableSize(stakes);
   }

   /**
    * Checks, in order: money type equals ours, occupancy is not hidden, game type is of the same
    * kind, and rules, limits and stakes each match unless ours is the zero value, which accepts
    * any table. A missing money type or game type rejects the table; a missing rank, position or
    * seat value rejects it only when that filter is set.
    */
   @Override
   public boolean matches(ServiceRegistry services)
   {
      Ident ident = services.getService(GameType2.class);
      if (ident != null)
      {
         GameType2 funMoney = (GameType2) ident;
         if (!funMoney.equals(getMoneyType()))
         {
            return false;
         }

         ident = services.getService(Occupancy.class);
         // && binds tighter than ||, so each occupancy is tested against its own hide flag; a
         // missing Occupancy passes.
         if (ident == Occupancy.FULL && isHideFullTables() || ident == Occupancy.EMPTY && isHideEmptyTables())
         {
            return false;
         }

         ident = services.getService(Feature.class);
         if (ident != null)
         {
            Feature revision = (Feature) ident;

            if (!TableSlot.sameKind(getGameType().getValue(), revision.getValue()))
            {
               return false;
            }

            if (!getRules().equals(Rank.VALUE_0))
            {
               ident = services.getService(Rank.class);
               if (ident == null)
               {
                  return false;
               }

               Rank type = (Rank) ident;
               if (!type.equals(getRules()))
               {
                  return false;
               }
            }

            if (!getLimits().equals(Position.ZERO))
            {
               ident = services.getService(Position.class);
               if (ident == null)
               {
                  return false;
               }

               Position limit = (Position) ident;
               if (!limit.equals(getLimits()))
               {
                  return false;
               }
            }

            if (!getStakes().equals(SeatConstant.ZERO))
            {
               ident = services.getService(SeatConstant.class);
               if (ident == null)
               {
                  return false;
               }

               SeatConstant lt = (SeatConstant) ident;
               if (!lt.equals(getStakes()))
               {
                  return false;
               }
            }

            return true;
         }
         else
         {
            return false;
         }
      }
      else
      {
         return false;
      }
   }

   /**
    * A fresh ContextPanel per change tells listeners which filter moved.
    */
   private void notifyChange(TableFilter2 what)
   {
      ContextPanel cp = new ContextPanel();
      cp.setContext(what);

      fire(cp);
   }

   public void dispatch(ContextPanel classifier)
   {
      fire(classifier);
   }

   /**
    * Receives notifications from the settings objects; any other argument type throws
    * ClassCastException.
    */
   public void handleEvent(Object classifier)
   {
      dispatch((ContextPanel) classifier);
   }
}
