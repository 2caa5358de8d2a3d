package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ObserverList {
	
	private final List observers = new ArrayList();

	
	/**
	 * Null is rejected and duplicates are ignored, so each observer is notified at most once per
	 * call.
	 */
	public void addObserver(Acceptor observer) {
		if (observer == null)
			throw new IllegalArgumentException("Cannot add null BasicObserver");

		// Only add if not already present on the list
		if (!observers.contains(observer))
			observers.add(observer);
	}


	public int countObservers() {
	
		return observers.size();
	}

	/**
	 * Removing an observer that is not registered does nothing.
	 */
	public void removeObserver(Object observer) {
		if (observer == null)
			throw new IllegalArgumentException("Cannot add null BasicObserver");
	
		observers.remove(observer);
	}


	public void notifyObservers(Object arg) {
		
		// Like Observer interface but add parameter for argument
		
		for (Acceptor x : (List<Acceptor>) observers) {
			x.accept(arg);
		}
	}
}
