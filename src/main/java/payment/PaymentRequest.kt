package payment

/**
 * A request body for a payment call; each kind of payment carries its own fields.
 */
interface PaymentRequest
