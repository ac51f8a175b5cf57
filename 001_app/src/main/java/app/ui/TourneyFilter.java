/*
 * Holds the tourney filter settings and tests a ServiceRegistry against them. Each setter fires a
 * change event, tagged with its TableFilter2 constant, only when the value really changes.
 * ViewMode.ZERO, Feature.FLAG_0 and Rank.VALUE_0 each mean that their setting places no
 * restriction.
 */
package app.ui;

/**
 * Filters which tourneys are to be displayed.
 */
public class TourneyFilter extends ConditionCheck
{
    private ViewMode buyin;
    private Feature ruleType;
    private Rank limit;
    /**
     * This flag and showMyTourneys are public, so assigning them directly fires no change event.
     */
    public boolean hideStarted;
	// Show only my tournaments
	public boolean showMyTourneys;
	
    public TourneyFilter()
    {
	    this.buyin = ViewMode.ZERO;
	    this.ruleType = Feature.FLAG_0;
	    this.limit = Rank.VALUE_0;
    }
    
    /**
     * Fires all five change types whatever the current values are.
     */
    public void fireAllChanged()
    {
        fireChange(TableFilter2.BUYIN);
        fireChange(TableFilter2.GAME_RULE_TYPE);
        fireChange(TableFilter2.LIMIT);
        fireChange(TableFilter2.HIDE_STARTED_GAMES);
		fireChange(TableFilter2.SHOW_MY_TOURNEYS);
    }

	/**
	 * Resets only buyin, rule type and limit; both boolean flags keep their values. Each setter
	 * fires only where the value differs.
	 */
	public void resetDefaults()
	{
		setBuyin(ViewMode.ZERO);
		setRuleType(Feature.FLAG_0);
		setLimit(Rank.VALUE_0);
	}
	
    public final ViewMode getBuyin() { return buyin; }

    public final void setBuyin(ViewMode buyin)
    {
        // Values are compared by reference, so an equal but distinct instance still counts as a
        // change.
        if (this.buyin != buyin)
        {
            this.buyin = buyin;
            fireChange(TableFilter2.BUYIN);
        }
    }
    
    public final Feature getRuleType() { return ruleType; }

    public final void setRuleType(Feature ruleType)
    {
        if (this.ruleType != ruleType)
        {
            this.ruleType = ruleType;
            fireChange(TableFilter2.GAME_RULE_TYPE);
        }
    }

    public final Rank getLimit() { return limit; }

    public final void setLimit(Rank limit)
    {
        if (this.limit != limit)
        {
            this.limit = limit;
            fireChange(TableFilter2.LIMIT);
        }
    }
    
    public final boolean isHideStarted() { return hideStarted; }

    public final void setHideStarted(boolean flag) {
        if (hideStarted != flag){
            hideStarted = flag;
            fireChange(TableFilter2.HIDE_STARTED_GAMES);
        }
    }

	/**
	 * @return Returns the showMyTourneys.
	 */
	public final boolean isShowMyTourneys() {
		return showMyTourneys;
	}
	
	/**
	 * @param flag The showMyTourneys to set.
	 */
	public final void setShowMyTourneys(boolean flag) {
		if (showMyTourneys != flag){
			showMyTourneys = flag;
			fireChange(TableFilter2.SHOW_MY_TOURNEYS);
		}
	}

	/**
	 * Each check runs only when its setting is not the default. A missing or different service
	 * rejects the context. hideStarted rejects only a flagged StakeLevel, and a context without a
	 * StakeLevel still passes. For example, a buyin of TWO with a registry holding ViewMode.ONE
	 * returns false.
	 */
	public boolean matches(ServiceRegistry context)
    {
        if (!getBuyin().equals(ViewMode.ZERO))
        {
            Ident service = context.getService(ViewMode.class);
			if ((service == null)||(!((ViewMode)service).equals(getBuyin())))
				return false;
        }

        if (!getRuleType().equals(Feature.FLAG_0))
        {
            Ident service = context.getService(Feature.class);
            if ((service == null)||(!((Feature)service).equals(getRuleType())))
                return false;
        }

        if (!getLimit().equals(Rank.VALUE_0))
        {
            Ident service = context.getService(Rank.class);
            if ((service == null)||(!((Rank)service).equals(getLimit())))
                return false;
        }

        if (hideStarted)
        {
            Ident service = context.getService(StakeLevel.class);
			if (service != null && ((StakeLevel) service).isFlagged())
				return false;
        }
        
		return true;
    }
    
    /**
     * Wraps the type in a ContextPanel and passes it to the inherited fire.
     */
    private void fireChange(TableFilter2 type)
    {
        ContextPanel event = new ContextPanel();
        event.setContext( type );
        fire( event );
    }
}
