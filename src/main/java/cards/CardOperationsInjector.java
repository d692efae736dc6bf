/*
 * Hands the given CardsPresenter to a MobileCardOperationsActivity through its setPresenter
 * method.
 */
package cards;

import ru.lorririx.volga.ui.operations.card.MobileCardOperationsActivity;

public final class CardOperationsInjector {
	public static void injectOperations(MobileCardOperationsActivity instance, CardsPresenter cardsPresenter) {
		instance.setPresenter(cardsPresenter);
	}
}
