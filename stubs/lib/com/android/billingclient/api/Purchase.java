// Stand-in for Google Play Billing (com.android.billingclient:billing 4.x), which cannot run here.
// Only the members the app calls. See BillingClient: every purchase flow answers unpaid.
package com.android.billingclient.api;

/**
 * A purchase as the store reports it. The stand-in store sells nothing, so the app never gets one
 * and these are never reached.
 */
public class Purchase {
    public String getPurchaseToken() {
        return null;
    }

    public String getOriginalJson() {
        return null;
    }

    public String getSignature() {
        return null;
    }
}
