/*
 * Outcomes of a join attempt: success or one of three failure reasons.
 */
package app.ui;

public enum JoinResult {
	OK, FAILED_INSUFFICIENT_FUNDS, FAILED_DUPLICATE_IP, FAILED;
}
