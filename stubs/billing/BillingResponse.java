// Part of the billing stand-in (no registry serves the billing library): the result of a call.
package billing;

public class BillingResponse {
    public static final int OK = 0;
    public static final int ITEM_NOT_OWNED = 8;

    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
