/*
 * Response holder for four account amounts held as BigDecimal. Every getter maps a null field to
 * BigDecimal.ZERO, so callers can add or compare amounts without null checks. The setters still
 * store null exactly as given.
 */
package com.qualevio.evidence.app.net.response;

import java.math.BigDecimal;

public class QueryAccountInfoResponse {

	/**
	 * 体验卡余额
	 */
	private BigDecimal freeCardAmount;
	/**
	 * A field that was never set, or was set to null, reads here as zero.
	 */
	public BigDecimal getFreeCardAmount() {
		return freeCardAmount == null ? BigDecimal.ZERO:freeCardAmount;
	}
	public BigDecimal getGuessAmount() {
		return guessAmount == null ? BigDecimal.ZERO:guessAmount;
	}
	public BigDecimal getTotalGetAmount() {
		return totalGetAmount == null ? BigDecimal.ZERO:totalGetAmount;
	}
	public BigDecimal getTradableBTAmount() {
		return tradableBTAmount == null ? BigDecimal.ZERO:tradableBTAmount;
	}
	/**
	 * Storing null is allowed here; the matching getter turns it back into zero when read.
	 */
	public void setFreeCardAmount(BigDecimal freeCardAmount) {
		this.freeCardAmount = freeCardAmount;
	}
	public void setGuessAmount(BigDecimal guessAmount) {
		this.guessAmount = guessAmount;
	}
	public void setTotalGetAmount(BigDecimal totalGetAmount) {
		this.totalGetAmount = totalGetAmount;
	}
	public void setTradableBTAmount(BigDecimal tradableBTAmount) {
		this.tradableBTAmount = tradableBTAmount;
	}
	/**
	 * 投注余额
	 */
	private BigDecimal guessAmount;
	/**
	 * 累计总金额
	 */
	private BigDecimal totalGetAmount;
	/**
	 * 倍数积分
	 */
	private BigDecimal tradableBTAmount;

}
