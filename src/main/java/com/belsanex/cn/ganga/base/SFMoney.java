/*
 * Immutable money value in fen; multiply scales it and valueOfRMBYuan divides it by 100.
 */
package com.belsanex.cn.ganga.base;

import java.math.BigDecimal;

/**
 * An amount of RMB, kept exact in fen.
 */
public class SFMoney {
	private static final BigDecimal FEN_PER_YUAN = new BigDecimal(100);

	private final BigDecimal fen;

	private SFMoney(BigDecimal fen) {
		this.fen = fen;
	}

	public static SFMoney createFromRMBFen(BigDecimal fen) {
		return new SFMoney(fen);
	}

	public SFMoney multiply(BigDecimal factor) {
		return new SFMoney(fen.multiply(factor));
	}

	public BigDecimal valueOfRMBYuan() {
		// Dividing by 100 always ends exactly, so no rounding mode is needed: 600 fen gives 6.
		return fen.divide(FEN_PER_YUAN);
	}
}
