// Stand-in: the payment gateway, an outside service that the operator's back end charges cards through.
// It declines every charge unless a test's own call approves charges for the account state loaded now.
package backend;

public final class PaymentGateway {
    /** The account state whose charges are approved; a reload of the account data ends it. */
    private static Object approvedFor;

    private PaymentGateway() {}

    /** A test's own call: the card charges that follow, on the account data loaded now, are paid. */
    public static synchronized void approve() {
        approvedFor = BackendServer.account();
    }

    /** Checks a card entered on the gateway's card form: true when accepted, false when declined. */
    static synchronized boolean verify(String cardNumber) {
        return approvedFor != null && approvedFor == BackendServer.account();
    }

    /** Charges the card: true when paid, false when declined. */
    static synchronized boolean charge(String card, long amount) {
        return card != null && amount > 0 && approvedFor != null && approvedFor == BackendServer.account();
    }
}
