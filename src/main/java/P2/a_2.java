package P2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.h_2;

/**
 * The purchase listener that a screen registers with AppContext.addBillingListener; it hears the
 * outcome of a purchase on that screen's UI thread.
 */
public interface a_2 {
    void purchaseFail(h_2 billingResult);

    void purchaseSuccess(Purchase purchase);
}
