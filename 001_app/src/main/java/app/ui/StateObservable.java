/*
 * Publishes the latest TableInfo2 to observers; a null value is stored but not announced.
 */
package app.ui;

import java.util.Observable;
import java.util.Observer;

public class StateObservable extends Observable  {
	public TableInfo2 value;

	public void setValue(TableInfo2 value) {
		this.value = value;
		if (value!=null) {
			setChanged();
			notifyObservers(value);
		}
	}

	@Override
	public synchronized void addObserver(Observer observer) {
		super.addObserver(observer);
		// A new observer gets the current non-null value immediately.
		if (value!=null) {
			observer.update(this, value);
		}
	}

	
}
