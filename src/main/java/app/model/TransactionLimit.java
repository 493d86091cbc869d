/*
 * Serializable holder for daily and monthly amount and count limits, so a HashMap of these can
 * travel in fragment arguments, as TransactionLimitFragment reads it.
 */
package app.model;

import java.io.Serializable;

public  class TransactionLimit implements Serializable {
    /**
     * All limits are Strings, not numbers. Any arithmetic or comparison needs parsing first, and
     * parsing fails on non-numeric text.
     */
    public String dailyTransactionCount;
    public String monthlyTransactionAmount;
    public String dailyTransactionAmount;
    public String monthlyCount;
    public String dailyAmount;
    public String monthlyTransactionCount;
    public String monthlyAmount;
    public String dailyCount;

    public String getDailyAmount() {
        return dailyAmount;
    }

    public String getDailyCount() {
        return dailyCount;
    }

    public String getDailyTransactionAmount() {
        return dailyTransactionAmount;
    }

    public String getDailyTransactionCount() {
        return dailyTransactionCount;
    }

    public String getMonthlyAmount() {
        return monthlyAmount;
    }

    public String getMonthlyCount() {
        return monthlyCount;
    }

    public String getMonthlyTransactionAmount() {
        return monthlyTransactionAmount;
    }

    public String getMonthlyTransactionCount() {
        return monthlyTransactionCount;
    }

    /**
     * Arguments are assigned purely by position, and all eight are Strings, so the compiler cannot
     * catch a swapped pair. For example, passing dailyCount third would store it as
     * dailyTransactionAmount.
     */
    public TransactionLimit(String dailyTransactionCount, String monthlyTransactionAmount, String dailyTransactionAmount, String monthlyCount, String dailyAmount, String monthlyTransactionCount, String monthlyAmount, String dailyCount) {
        this.dailyTransactionCount = dailyTransactionCount;
        this.monthlyTransactionAmount = monthlyTransactionAmount;
        this.dailyTransactionAmount = dailyTransactionAmount;
        this.monthlyCount = monthlyCount;
        this.dailyAmount = dailyAmount;
        this.monthlyTransactionCount = monthlyTransactionCount;
        this.monthlyAmount = monthlyAmount;
        this.dailyCount = dailyCount;
    }
}
