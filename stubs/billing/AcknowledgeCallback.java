// Part of the billing stand-in (no registry serves the billing library).
package billing;

public interface AcknowledgeCallback {
    void onAcknowledgeResponse(BillingResponse result);
}
